/*
 * Declares a marker type that adds no members to Marker5.
 */
package net;

public interface Marker3 extends Marker5
{
}
