package net;

public class NibbleArray
{
    public final byte[] data;
    private final int yShift;
    private final int xShift;

    public NibbleArray(byte[] data, int yShift)
    {
        this.data = data;
        this.yShift = yShift;
        this.xShift = yShift + 4;
    }

    public int getNibble(int x, int y, int z)
    {
        int i = x << this.xShift | z << this.yShift | y;
        int j = i >> 1;
        // Each byte holds two 4-bit values; the lowest index bit selects the half.
        return (i & 1) == 0 ? this.data[j] & 15 : this.data[j] >> 4 & 15;
    }
}
