/*
 * Four public integer edge offsets, constructed only from this package or by subclasses.
 */
package net;

public class Insets
{
    public int left;
    public int top;
    public int right;
    public int bottom;

    protected Insets() {}
}
