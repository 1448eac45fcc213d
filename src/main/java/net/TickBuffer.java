/*
 * Stores the latest 240 timing samples in a ring: addSample writes at index and wraps it, and
 * after 240 writes also moves oldest along.
 */
package net;

/**
 * Fixed-size circular buffer of recent time samples.
 */
public class TickBuffer {
    private final long[] samples = new long[240];
    private int index;
    private int oldest;
    private int cycles;

    public void addSample(long nanos) {
        samples[index] = nanos;
        if (++index == 240)
            index = 0;
        if (cycles < 240)
            cycles++;
        else
            oldest = wrapIndex(index + 1);
    }

    public int scaleSample(long nanos, int scale) {
        // Divides by 16,666,666 and multiplies, so 33,333,332 ns at scale 10 yields 20.
        return (int)((nanos / 1.6666666E7d) * scale);
    }

    public int getOldest() {
        return oldest;
    }

    public int getIndex() {
        return index;
    }

    public int wrapIndex(int index)
    {
        return index % 240;
    }

    public long[] getSamples() {
        return samples;
    }
}
