/*
 * Mutable three-int holder whose constructor sets two values and leaves third at zero.
 */
package net;

public class IntPair
{
    public int first = 0;
    public int second = 0;
    public int third = 0;

    public IntPair(int _first, int _second)
    {
        this.first = _first;
        this.second = _second;
    }
}
