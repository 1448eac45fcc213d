/*
 * Eases an int or float offset toward a target, restarting the inherited timer when the direction
 * flag changes. update keeps the last direction in pending and calls start only when it changes.
 * animateInt and animateFloat then interpolate from the value reached in the opposite direction,
 * so reversing part-way continues from the current position.
 */
package net;

public final class SmoothAnimator extends FadeTimer {

    private boolean pending;
    private int startX;
    private int endX;
    private float lastValue;
    private float lastOutput;

    /**
     * When a pool exists, start runs only when flag differs from pending. When no pool exists,
     * start runs on every call with flag true.
     */
    private void update(boolean flag, long currentMs) {
        Entity2[] pool = Point2D.getPool();

        try {
            if (pool == null) {
                if (!flag) {
                    return;
                }

                this.start(currentMs);
                this.pending = false;
                return;
            }

            if (flag) {
                if (this.pending) {
                    return;
                }

                this.start(currentMs);
                this.pending = true;
                return;
            }

            if (!this.pending) {
                return;
            }

            this.start(currentMs);
            this.pending = false;
        } catch (WrappedException ex) {
            throw wrapException(ex);
        }
    }

    public int animateInt(int current, int max, boolean flag, long time, Easing easingFunction) {
        Entity2[] pool = Point2D.getPool();

        this.update(flag, time);
        int result;

        try {
            result = flag ? 1 : 0;
            if (pool != null) {
                if (flag) {
                    // The forward run moves from endX, where the backward run stopped, toward max
                    // minus current. For example, current 10, max 110, endX 0 and eased progress
                    // 0.5 give 50, and the method returns 60.
                    this.startX = result = this.endX + Math.round((float) (max - current - this.endX) * this.getEasedProgress(easingFunction));
                } else {
                    // The backward run shrinks from startX to 0 as eased progress goes from 0 to
                    // 1.
                    this.endX = result = Math.round((float) this.startX - (float) this.startX * this.getEasedProgress(easingFunction));
                }
            }
        } catch (WrappedException ex) {
            throw wrapException(ex);
        }

        return current + result;
    }

    public float animateFloat(float current, float max, boolean flag, long time, Easing easingFunction) {
        float result;

        try {
            this.update(flag, time);
            if (flag) {
                // The float version has the same forward and backward shape, with lastOutput and
                // lastValue as the hand-over points, and it has no pool check.
                this.lastValue = result = this.lastOutput + (max - current - this.lastOutput) * this.getEasedProgress(easingFunction);
            } else {
                this.lastOutput = result = this.lastValue - this.lastValue * this.getEasedProgress(easingFunction);
            }
        } catch (WrappedException ex) {
            throw wrapException(ex);
        }

        return current + result;
    }

    private static WrappedException wrapException(WrappedException ex) {
        return ex;
    }
}
