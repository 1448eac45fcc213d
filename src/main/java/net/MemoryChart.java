package net;

/**
 * The frame-time chart's counters: while it is active, the profiler times the game's root section and the
 * part of it spent after the separating section. Nothing in this build turns the chart on.
 */
public class MemoryChart
{
    public static boolean active;
    public static final NanoTimer heapCounter = new NanoTimer();
    public static final NanoTimer allocCounter = new NanoTimer();

    public static boolean isActive()
    {
        return active;
    }
}
