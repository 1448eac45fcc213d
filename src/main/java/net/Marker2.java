/*
 * Declares an empty interface, so implementing it only tags a type.
 */
package net;

public interface Marker2 {}
