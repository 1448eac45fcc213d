/*
 * Goal that sends a burning mob standing under open sky in daytime toward a nearby spot that has
 * no sky access and where the mob's target weight is negative. checkReady stores the chosen
 * coordinates, start hands them to the navigator at the configured speed, and isReady keeps the
 * goal running until navigation finishes.
 */
package net;

import java.util.Random;

public class RandomStrollGoal2 extends GameComponent {
    private TargetingMob mob;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private World level;

    public RandomStrollGoal2(TargetingMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        // The world is read once here, so level stays the world the mob had when the goal was
        // built.
        this.level = mob.world;
        this.setFlags(1);
    }

    @Override
    public boolean checkReady() {
      boolean enabled = GameComponent.isInitialized();
      boolean result = this.level.isDaytime();
      if (enabled) {
         if (!result) {
            return false;
         }

         result = this.mob.isBurning();
         if (!result) {
            return false;
         }

         // Sky visibility is tested at the block at the bottom of the mob's bounding box.
         result = this.level.canSeeSky(new BlockPos(this.mob.posX, this.mob.getEntityBoundingBox().minY, this.mob.posZ));
      }

      if (!result) {
         return false;
      }

      BlockBuilder pos = this.findRandomPos();
      if (!enabled) {
         return true;
      }

      if (pos == null) {
         return false;
      }

      this.targetX = pos.x;
      this.targetY = pos.y;
      this.targetZ = pos.z;
      return true;
   }

   @Override
   public boolean isReady() {
      boolean enabled = GameComponent.isInitialized();
      boolean result = this.mob.getNavigator().isDone();
      if (enabled) {
         result = !result;
      }

      return result;
   }

   @Override
   public void start() {
      this.mob.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
   }

    // Tries ten random nearby spots and returns the first one without sky access that has a negative path weight.
    private BlockBuilder findRandomPos() {
      Random random = this.mob.getRNG();
      boolean abort = GameComponent.isNotInitialized();
      BlockPos pos = new BlockPos(this.mob.posX, this.mob.getEntityBoundingBox().minY, this.mob.posZ);

      for(int i = 0; i < 10; ++i) {
         // Offsets range over -10 to 9 on X and Z and over -3 to 2 on Y. For example, nextInt(20)
         // returning 0 gives -10, and returning 19 gives 9.
         BlockPos bPos = pos.add(random.nextInt(20) - 10, random.nextInt(6) - 3, random.nextInt(20) - 10);
         if (abort) {
            break;
         }

         if (!this.level.canSeeSky(bPos) && this.mob.getTargetWeight(bPos) < 0.0F) {
            return new BlockBuilder((double)bPos.getX(), (double)bPos.getY(), (double)bPos.getZ());
         }
      }

      return null;
   }
}
