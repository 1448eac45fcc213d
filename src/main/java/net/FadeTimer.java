/*
 * Turns the time elapsed since start into 0-to-1 progress over the set duration, optionally
 * reshaped by an easing curve; start must run first.
 */
package net;

public class FadeTimer {

    private long startTime;
    private long duration;

    public final void start(final long duration) {
        this.startTime = System.currentTimeMillis();
        this.duration = duration;
    }

    private double getProgress() {
        long curtime = System.currentTimeMillis();
        // delta is the time remaining, so the ratio is elapsed time over duration: with duration
        // 1000 and 250 ms gone, delta is 750 and progress is 0.25.
        long delta = (this.startTime + this.duration) - curtime;
        return (double) (this.duration - delta) / ((double)this.duration);
    }

    public final float getEasedProgress(Easing easing) {
        // This early return also covers a zero duration, so getProgress never divides by zero.
        if ( System.currentTimeMillis() >= (this.startTime + this.duration) ) return 1f;
        switch (easing) {
            case LINEAR:
                return (float) getProgress();
            case QUAD:
                return (1f + MathHelper.sin((float) Math.toRadians(-90d + (getProgress() * 180d)) )) * 0.5f;
            case CIRC:
                return MathHelper.sin((float) Math.toRadians(getProgress() * 90d));
            case QUINT:
                return 1 + MathHelper.sin((float) Math.toRadians(-90d + (getProgress() * 90d)) );
            default:
                return (float) getProgress();
        }
    }

}
