/*
 * Declares a marker interface that adds no members to Iterable.
 */
package net;

public interface ElementIterable<T> extends Iterable<T>
{
}
