/*
 * Eases a stored position toward each requested target and returns the new BlockBuilder. The first
 * call snaps straight to the target, and later calls move a time-scaled share of the remaining
 * distance.
 */
package net;

public class PositionSmoother
{
    private BlockBuilder position;
    private long lastUpdate;
    
    public PositionSmoother() {
        this.position = null;
        // The clock starts here and the snapping first call leaves it unchanged, so the first
        // easing step measures time from construction.
        this.lastUpdate = System.currentTimeMillis();
    }
    
    public BlockBuilder smoothTo(final double targetX, final double targetY, final double targetZ) {
        // With a mode code of 0 the current position is returned unchanged, possibly still null,
        // and the clock is not advanced.
        if (CachedMethod.getModeCode() == 0) {
            return this.position;
        }
        if (this.position == null) {
            return this.position = new BlockBuilder(targetX, targetY, targetZ);
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = currentTimeMillis - this.lastUpdate;
        // A repeat call within the same millisecond returns without moving, since it would give a
        // progress of 0.
        if (elapsed == 0L) {
            return this.position;
        }
        this.lastUpdate = currentTimeMillis;
        // A target within 0.004 on every axis counts as reached
        if (Math.abs(targetX - this.position.x) < 0.004 && Math.abs(targetY - this.position.y) < 0.004 && Math.abs(targetZ - this.position.z) < 0.004) {
            return this.position;
        }
        // Share of the remaining distance grows with elapsed time, reaching the target after one second
        final double progress = Platform.clamp(elapsed * 0.001, 0.0, 1.0);
        final double deltaX = targetX - this.position.x;
        final double deltaY = targetY - this.position.y;
        final double deltaZ = targetZ - this.position.z;
        // For example, after 250 ms the progress is 0.25, so moving from x 0 toward a target of 8
        // gives 2.
        final double newX = this.position.x + deltaX * progress;
        final double newY = this.position.y + deltaY * progress;
        final double newZ = this.position.z + deltaZ * progress;
        this.position = new BlockBuilder(newX, newY, newZ);
        return this.position;
    }
}
