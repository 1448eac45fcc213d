/*
 * Steers an entity toward a target point set by setTarget. Each update zeroes forward movement and
 * consumes the active flag. It then turns the entity's yaw at most 30 degrees toward the target
 * and sets its move speed. A target therefore has to be set again before every update to keep the
 * entity moving.
 */
package net;

public class TargetTracker {
   protected Entity4 entity;
   protected double targetX;
   protected double targetY;
   protected double targetZ;
   /**
    * Used as a multiplier on the movement-speed attribute, not as a range.
    */
   protected double distance;
   protected boolean active;

   public TargetTracker(Entity4 entity) {
      this.entity = entity;
      this.targetX = entity.posX;
      this.targetY = entity.posY;
      this.targetZ = entity.posZ;
   }

   public boolean isActive() {
      return this.active;
   }

   public double getDistance() {
      return this.distance;
   }

   public void setTarget(double x, double y, double z, double distance) {
      this.targetX = x;
      this.targetY = y;
      this.targetZ = z;
      this.distance = distance;
      this.active = true;
   }

   public void update() {
      // Forward movement is cleared on every call, even when no target is set.
      this.entity.setMoveForward(0.0F);
      if(!this.active) {
         return;
      }

      this.active = false;
      // Feet height is the floor of the box bottom plus 0.5, so minY 63.6 gives 64 and minY 64.4
      // gives 64.
      int feetY = MathHelper.floor(this.entity.getEntityBoundingBox().minY + 0.5D);
      double dx = this.targetX - this.entity.posX;
      double dz = this.targetZ - this.entity.posZ;
      double dy = this.targetY - (double)feetY;
      double distanceSq = dx * dx + dy * dy + dz * dz;
      // Stops when the squared distance is under about 2.5e-7 (roughly 0.0005 units); the negated
      // test also stops on NaN.
      if(!(distanceSq >= 2.500000277905201E-7D)) {
         return;
      }

      // Converts the heading to degrees and subtracts 90. A target straight along +z gives
      // atan2(1,0) = 90 degrees, so the yaw is 0.
      float yaw = (float)(MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
      this.entity.rotationYaw = this.stepAngle(this.entity.rotationYaw, yaw, 30.0F);
      this.entity.setAIMoveSpeed((float)(this.distance * this.entity.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).getValue()));
      // When the target is higher than the feet and less than 1 unit away horizontally, the
      // navigator is stopped.
      if(dy > 0.0D && dx * dx + dz * dz < 1.0D) {
         this.entity.getNavigator().stop();
      }
   }

   protected float stepAngle(float current, float target, float maxStep) {
      // The wrapped difference is clamped to ±maxStep. From 350 toward 10, the difference of -340
      // wraps to 20, within a step of 30.
      float delta = MathHelper.wrapDegrees(target - current);
      if(delta > maxStep) {
         delta = maxStep;
      }

      if(delta < -maxStep) {
         delta = -maxStep;
      }

      float result = current + delta;
      // Brings the sum back into 0..360 by a single turn, so 350+20 = 370 becomes 10.
      if(result < 0.0F) {
         result += 360.0F;
      } else if(result > 360.0F) {
         result -= 360.0F;
      }

      return result;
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
