/*
 * Declares an empty public class with no fields or methods.
 */
package net;

public class EmptyMarker4 {
}
