/*
 * Accumulates elapsed nanoseconds across start/stop pairs, with each call gated by
 * CachedMethod.getMode() and Engine.active; a startNanos of zero means no interval is open.
 */
package net;

public class NanoTimer
{
    public long startNanos;
    public long accumulatedNanos;
    
    public NanoTimer() {
        this.startNanos = 0L;
        this.accumulatedNanos = 0L;
    }
    
    public void start() {
        final int mode = CachedMethod.getMode();
        final boolean active = Engine.active;
        // In mode 0 both calls need Engine.active, start skips a running timer and stop skips a
        // stopped one; any other mode lets start run only while inactive and stop only while
        // active.
        if (mode == 0) {
            if (!active) {
                return;
            }
            if (this.startNanos != 0L) {
                return;
            }
        }
        else if (active) {
            return;
        }
        this.startNanos = System.nanoTime();
    }
    
    public void stop() {
        final int mode = CachedMethod.getMode();
        final boolean active = Engine.active;
        if (mode == 0) {
            if (!active) {
                return;
            }
            if (this.startNanos == 0L) {
                return;
            }
        }
        else if (!active) {
            return;
        }
        this.accumulatedNanos += System.nanoTime() - this.startNanos;
        this.startNanos = 0L;
    }
    
    private void clear() {
        this.accumulatedNanos = 0L;
        this.startNanos = 0L;
    }
    
    static void clearTimer(final NanoTimer nanoTimer) {
        nanoTimer.clear();
    }
}
