/*
 * Declares an empty interface with no methods, usable as a type tag.
 */
package net;

public interface Marker4 {
}
