package net;

/** Counts the game ticks due since the last frame, and the part of a tick that has passed for rendering. */
public class Timer
{
    private final float ticksPerSecond;
    private double lastHRTime;
    public int elapsedTicks;
    public float renderPartialTicks;
    public float timerSpeed = 1.0F;
    public float partialTicks;
    private long lastSyncSysClock;
    private long lastSyncHRClock;
    private double timeSyncAdjustment = 1.0D;

    public Timer(float ticksPerSecond)
    {
        this.ticksPerSecond = ticksPerSecond;
        this.lastSyncSysClock = Minecraft.getSystemTime();
        this.lastSyncHRClock = System.nanoTime() / 1000000L;
    }

    public void updateTimer()
    {
        long sysClock = Minecraft.getSystemTime();
        long sysElapsed = sysClock - this.lastSyncSysClock;
        long hrClock = System.nanoTime() / 1000000L;
        double hrTime = (double)hrClock / 1000.0D;

        if (sysElapsed > hrClock - this.lastSyncHRClock + 1000L || sysElapsed < 0L)
        {
            // the clock jumped: start measuring again from here
            this.lastHRTime = hrTime;
            this.lastSyncSysClock = sysClock;
            this.lastSyncHRClock = hrClock;
        }

        if (hrClock - this.lastSyncHRClock >= 1000L)
        {
            long hrElapsed = hrClock - this.lastSyncHRClock;
            double ratio = (double)(sysClock - this.lastSyncSysClock) / (double)hrElapsed;
            this.timeSyncAdjustment += (ratio - this.timeSyncAdjustment) * 0.2D;
            this.lastSyncSysClock = sysClock;
            this.lastSyncHRClock = hrClock;
        }

        double delta = (hrTime - this.lastHRTime) * this.timeSyncAdjustment;
        this.lastHRTime = hrTime;
        delta = Math.max(0.0D, Math.min(1.0D, delta));
        this.partialTicks = (float)((double)this.partialTicks + delta * (double)this.timerSpeed * (double)this.ticksPerSecond);
        this.elapsedTicks = (int)this.partialTicks;
        this.partialTicks -= (float)this.elapsedTicks;
        this.elapsedTicks = Math.min(this.elapsedTicks, 10);
        this.renderPartialTicks = this.partialTicks;
    }
}
