/*
 * Single-method interface that takes a width, a text and a stretch factor and returns a string.
 */
package net;

public interface Formatter
{
    String format(int width, String text, float stretchFactor);
}
