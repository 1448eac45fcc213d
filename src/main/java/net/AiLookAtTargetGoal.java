/*
 * Turns a monster's body and render yaw on each update. It faces its attack target when that
 * target is within 64 blocks, and otherwise faces along its current horizontal motion.
 */
package net;

class AiLookAtTargetGoal extends GameComponent
{
  private AngerableMonster entity;

  public AiLookAtTargetGoal(AngerableMonster entity)
  {
    this.entity = entity;
    setFlags(2);
  }

  @Override
  public boolean checkReady()
  {
    return true;
  }

  @Override
  public void update()
  {
    if (this.entity.getAttackTarget() != null) {
      Entity3 target = this.entity.getAttackTarget();

      if (target.getDistanceSqToEntity(this.entity) < 4096.0D)
      {
        double dx = target.posX - this.entity.posX;
        double dz = target.posZ - this.entity.posZ;
        // The yaw in degrees is the negated atan2 of dx and dz. A target one block along +X (dx 1,
        // dz 0) gives atan2 of π/2, so the yaw is -90.
        this.entity.renderYawOffset = (this.entity.rotationYaw = -(float)MathHelper.atan2(dx, dz) * 180.0F / 3.1415927F);
      }
    } else {
      this.entity.renderYawOffset = (this.entity.rotationYaw = -(float)MathHelper.atan2(this.entity.motionX, this.entity.motionZ) * 180.0F / 3.1415927F);
    }
  }
}
