/*
 * Makes a mob walk toward the nearest player within 10 blocks who holds a given item, looking at
 * them and stopping within 2.5 blocks. checkReady picks the target, and start records the target's
 * position and turns off the navigator's water avoidance. update steers, and stop restores the
 * saved water setting and sets a 100-check cooldown. When avoidWater is set, isReady also ends the
 * pursuit once a player within 6 blocks moves or turns.
 */
package net;

public class AiPursueTargetGoal extends GameComponent
{
  private TargetingMob owner;
  private double speed;
  private double lastX;
  private double lastY;
  private double lastZ;
  private double lastHeading;
  private double lastYaw;
  private Player target;
  private int cooldown;
  private boolean started;
  private Item targetType;
  private boolean avoidWater;
  private boolean savedFlag;
  private static final String badTypeMessage;

  public AiPursueTargetGoal(TargetingMob owner, double speed, Item targetType, boolean avoidWater)
  {
    this.owner = owner;
    this.speed = speed;
    this.targetType = targetType;
    this.avoidWater = avoidWater;
    setFlags(3);

    if (!(owner.getNavigator() instanceof GroundPathNavigator))
    {
      throw new IllegalArgumentException(badTypeMessage);
    }
  }

  @Override
  public boolean checkReady()
  {
    // Each check made during the cooldown uses up one count, so after stop the goal cannot restart
    // for 100 checks.
    if (this.cooldown > 0)
    {
      this.cooldown -= 1;
      return false;
    }

    this.target = this.owner.world.findNearestPlayer(this.owner, 10.0D);
    if (this.target == null)
      return false;
    ItemStack heldItem = this.target.getHeldItem();
    if (heldItem == null)
      return false;
    return heldItem.getItem() == this.targetType;
  }

  @Override
  public boolean isReady()
  {
    if (!this.avoidWater) {
      return checkReady();
    }
    // stop when the nearby target moves or turns
    if (this.owner.getDistanceSqToEntity(this.target) < 36.0D)
    {
      // A squared distance over 0.01 means the player has moved more than 0.1 block from the
      // recorded position.
      if (this.target.getDistanceSq(this.lastX, this.lastY, this.lastZ) > 0.010000000000000002D) {
        return false;
      }
      if (Math.abs(this.target.rotationYawHead - this.lastHeading) > 5.0D) {
        return false;
      }
      if (Math.abs(this.target.rotationYaw - this.lastYaw) > 5.0D)
        return false;
    }
    else {
      // Beyond 6 blocks the stored position follows the player, so only movement made while close
      // counts.
      this.lastX = this.target.posX;
      this.lastY = this.target.posY;
      this.lastZ = this.target.posZ;
    }

    // Head and body yaw are refreshed on every check that passes, so the 5-degree limit compares
    // against the previous check and not against the start.
    this.lastHeading = this.target.rotationYawHead;
    this.lastYaw = this.target.rotationYaw;

    return checkReady();
  }

  @Override
  public void start()
  {
    this.lastX = this.target.posX;
    this.lastY = this.target.posY;
    this.lastZ = this.target.posZ;
    this.started = true;
    // The navigator's own water setting is saved before being overridden, so that stop can restore
    // it.
    this.savedFlag = ((GroundPathNavigator)this.owner.getNavigator()).getAvoidsWater();
    ((GroundPathNavigator)this.owner.getNavigator()).setAvoidsWater(false);
  }

  @Override
  public void stop()
  {
    this.target = null;
    this.owner.getNavigator().stop();
    this.cooldown = 100;
    this.started = false;
    ((GroundPathNavigator)this.owner.getNavigator()).setAvoidsWater(this.savedFlag);
  }

  @Override
  public void update()
  {
    this.owner.getLookHelper().setTarget(this.target, 30.0F, this.owner.getVerticalFaceSpeed());
    if (this.owner.getDistanceSqToEntity(this.target) < 6.25D)
      this.owner.getNavigator().stop();
    else
      this.owner.getNavigator().moveToEntity(this.target, this.speed);
  }

  public boolean isStarted()
  {
    return this.started;
  }

  // decodes the error message
  static
  {
    char[] chars = "".toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 7)
      {
        case 0:
          key = 48;
          break;
        case 1:
          key = 59;
          break;
        case 2:
          key = 112;
          break;
        case 3:
          key = 35;
          break;
        case 4:
          key = 121;
          break;
        case 5:
          key = 14;
          break;
        default:
          key = 56;
          break;
      }
      chars[index] = (char)(chars[index] ^ (9 ^ key));
    }

    badTypeMessage = new String(chars).intern();
  }
}
