/*
 * Each updateRotation call adjusts one entity's body and head yaw. While moving, the body snaps to
 * the view yaw and the head stays within 75 degrees of it; otherwise the body follows the head
 * with a limit that shrinks once the head holds still. A non-null ModeState name stops the
 * countdown and changes how clampAngleStep limits.
 */
package net;

public class RotationTracker {
    private Entity3 entity;
    private int ticksSinceTurn;
    private float lastYaw;

    public RotationTracker(Entity3 entity) {
        this.entity = entity;
    }

    public void updateRotation() {
        String mode = ModeState.getModeName();
        double x = this.entity.posX - this.entity.prevPosX;
        double z = this.entity.posZ - this.entity.prevPosZ;
        // 2.5e-7 is about 0.0005 squared, so a horizontal step longer than roughly 0.0005 counts
        // as moving.
        if (mode == null && x * x + z * z > 2.500000277905201E-7) {
            this.entity.renderYawOffset = this.entity.rotationYaw;
            this.entity.rotationYawHead = this.clampAngleStep(this.entity.renderYawOffset, this.entity.rotationYawHead, 75.0F);
            this.lastYaw = this.entity.rotationYawHead;
            this.ticksSinceTurn = 0;
            return;
        }

        float yawDiff = 75.0F;
        if (mode == null) {
            if (Math.abs(this.entity.rotationYawHead - this.lastYaw) > 15.0F) {
                this.ticksSinceTurn = 0;
                this.lastYaw = this.entity.rotationYawHead;
            } else {
                ++this.ticksSinceTurn;
                if (this.ticksSinceTurn > 10) {
                    // After ten calls with the head within 15 degrees of lastYaw, the limit drops
                    // by 7.5 per call: 37.5 at tick 15, and 0 from tick 20.
                    yawDiff = Math.max(1.0F - (this.ticksSinceTurn - 10) / 10.0F, 0.0F) * 75.0F;
                }
            }
        }

        this.entity.renderYawOffset = this.clampAngleStep(this.entity.rotationYawHead, this.entity.renderYawOffset, yawDiff);
    }

    private float clampAngleStep(float target, float current, float maxDifference) {
        String mode = ModeState.getModeName();
        float difference = MathHelper.wrapDegrees(target - current);
        if (mode == null) {
            if (difference < -maxDifference) {
                difference = -maxDifference;
            }

            if (difference > maxDifference) {
                difference = maxDifference;
            }
        } else if (!(difference < -maxDifference)) {
            difference = maxDifference;
        }

        return target - difference;
    }
}
