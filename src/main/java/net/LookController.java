/*
 * Keeps a look target, taken from an entity or from raw coordinates, and on each tick turns the
 * owning entity's head toward it by no more than the given speeds. Either setter arms the
 * controller for exactly one tick, because tick clears the flag as it consumes the target. When no
 * target is armed, the head eases back toward the body yaw. While the navigator is still moving,
 * the head is held within 75 degrees of the body.
 */
package net;

public class LookController
{
    private Entity4 entity;
    private float yawSpeed;
    private float pitchSpeed;
    private boolean active;
    private double targetX;
    private double targetY;
    private double targetZ;
    
    public LookController(Entity4 entity) {
        super();
        this.entity = entity;
    }
    
    public void setTarget(Entity2 target, final float yawSpeed, final float pitchSpeed) {
        this.targetX = target.posX;
        // Entity3 targets are aimed at their eye height, and any other target at the vertical
        // middle of its bounding box.
        if (target instanceof Entity3) {
            this.targetY = target.posY + target.getEyeHeight();
        }
        else {
            this.targetY = (target.getEntityBoundingBox().minY + target.getEntityBoundingBox().maxY) / 2.0;
        }
        this.targetZ = target.posZ;
        this.yawSpeed = yawSpeed;
        this.pitchSpeed = pitchSpeed;
        this.active = true;
    }
    
    public void setTargetPos(final double x, final double y, final double z, final float yawSpeed, final float pitchSpeed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.yawSpeed = yawSpeed;
        this.pitchSpeed = pitchSpeed;
        this.active = true;
    }
    
    public void tick() {
        // Pitch is reset to zero before it is approached, so the applied pitch is the target pitch
        // capped at plus or minus pitchSpeed.
        this.entity.rotationPitch = 0.0f;
        if (this.active) {
            // Clearing the flag here means callers must re-set the target every tick, or the head
            // drifts back to the body.
            this.active = false;
            final double deltaX = this.targetX - this.entity.posX;
            final double deltaY = this.targetY - (this.entity.posY + this.entity.getEyeHeight());
            final double deltaZ = this.targetZ - this.entity.posZ;
            final double horizontalDistance = MathHelper.sqrt(deltaX * deltaX + deltaZ * deltaZ);
            // atan2 measures from the +X axis, so subtracting 90 makes +Z face yaw 0; for example
            // deltaX 0 and deltaZ 1 give 90 minus 90, which is 0.
            final float yaw = (float)(MathHelper.atan2(deltaZ, deltaX) * 180.0 / 3.141592653589793) - 90.0f;
            // A target above the eyes has a positive deltaY and so yields a negative pitch.
            final float pitch = (float)(-(MathHelper.atan2(deltaY, horizontalDistance) * 180.0 / 3.141592653589793));
            this.entity.rotationPitch = this.approachAngle(this.entity.rotationPitch, pitch, this.pitchSpeed);
            this.entity.rotationYawHead = this.approachAngle(this.entity.rotationYawHead, yaw, this.yawSpeed);
        }
        else {
            this.entity.rotationYawHead = this.approachAngle(this.entity.rotationYawHead, this.entity.renderYawOffset, 10.0f);
        }
        final float headOffset = MathHelper.wrapDegrees(this.entity.rotationYawHead - this.entity.renderYawOffset);
        // keep the head within 75 degrees of the body while the entity is moving
        if (!this.entity.getNavigator().isDone()) {
            if (headOffset < -75.0f) {
                this.entity.rotationYawHead = this.entity.renderYawOffset - 75.0f;
            }
            if (headOffset > 75.0f) {
                this.entity.rotationYawHead = this.entity.renderYawOffset + 75.0f;
            }
        }
    }
    
    /**
     * Moves current toward target along the shorter way round, by at most maxStep; for example
     * current 170, target -170 and maxStep 10 give a wrapped difference of 20, clamped to 10,
     * returning 180.
     */
    private float approachAngle(float current, float target, float maxStep) {
        float step = MathHelper.wrapDegrees(target - current);
        if (step > maxStep) {
            step = maxStep;
        }
        if (step < -maxStep) {
            step = -maxStep;
        }
        return current + step;
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    public double getTargetX() {
        return this.targetX;
    }
    
    public double getTargetY() {
        return this.targetY;
    }
    
    public double getTargetZ() {
        return this.targetZ;
    }
}
