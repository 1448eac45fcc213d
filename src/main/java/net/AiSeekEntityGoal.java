/*
 * Makes an entity now and then turn its gaze to the nearest player, or nearest entity of a given
 * class, within range, and hold it for 40 to 79 updates. checkReady rolls against the chance (0.02
 * by default) and then searches. isReady keeps the goal running while the target is alive, in
 * range and the countdown set in start has not run out. update aims at the target's eyes and
 * counts down.
 */
package net;

public class AiSeekEntityGoal extends GameComponent
{
  protected Entity4 owner;
  protected Entity2 target;
  protected float range;
  private int cooldown;
  private float chance;
  protected Class<? extends Entity2> targetClass;

  public AiSeekEntityGoal(Entity4 owner, Class<? extends Entity2> targetClass, float range)
  {
    this.owner = owner;
    this.targetClass = targetClass;
    this.range = range;
    this.chance = 0.02F;
    setFlags(2);
  }

  public AiSeekEntityGoal(Entity4 owner, Class<? extends Entity2> targetClass, float range, float chance)
  {
    this.owner = owner;
    this.targetClass = targetClass;
    this.range = range;
    this.chance = chance;
    setFlags(2);
  }

  @Override
  public boolean checkReady()
  {
    if (this.owner.getRNG().nextFloat() >= this.chance)
      return false;
    if (this.owner.getAttackTarget() != null) {
      this.target = this.owner.getAttackTarget();
    }
    if (this.targetClass == Player.class)
      this.target = this.owner.world.findNearestPlayer(this.owner, this.range);
    else {
      // Non-player targets are searched for in the owner's bounding box, widened by range
      // horizontally and by 3 blocks vertically.
      this.target = this.owner.world.findNearestOfClass(this.targetClass, this.owner.getEntityBoundingBox().expand(this.range, 3.0D, this.range), this.owner);
    }

    return this.target != null;
  }

  @Override
  public boolean isReady()
  {
    if (!this.target.isEntityAlive()) {
      return false;
    }
    // Compares squared distance with range squared, which avoids a square root; a range of 8
    // allows a squared distance of up to 64.
    if (this.owner.getDistanceSqToEntity(this.target) > this.range * this.range)
      return false;
    return this.cooldown > 0;
  }

  @Override
  public void start()
  {
    this.cooldown = (40 + this.owner.getRNG().nextInt(40));
  }

  @Override
  public void stop()
  {
    this.target = null;
  }

  @Override
  public void update()
  {
    this.owner.getLookHelper().setTargetPos(this.target.posX, this.target.posY + this.target.getEyeHeight(), this.target.posZ, 10.0F, this.owner.getVerticalFaceSpeed());

    this.cooldown -= 1;
  }
}
