/*
 * Goal that, while the mob is not at its target, picks a random position biased toward the mob's
 * home position. It sends the navigator there at the given speed and runs until navigation
 * finishes.
 */
package net;

public class RandomFlightGoal extends GameComponent {
    private TargetingMob mob;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;

    public RandomFlightGoal(TargetingMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(1);
    }

    @Override
    public boolean checkReady() {
      boolean skip = GameComponent.isNotInitialized();
      if (!skip && this.mob.isAtTarget()) {
         return false;
      }

      BlockPos pos = this.mob.getHomePosition();
      // The home block position is converted to a BlockBuilder to serve as the point to head
      // toward. A null result means no spot was found, and the goal then does not start.
      BlockBuilder vec3D = EntityUtil2.findRandomTargetTowards(this.mob, 16, 7, new BlockBuilder((double)pos.getX(), (double)pos.getY(), (double)pos.getZ()));
      if (skip) {
         return true;
      }

      if (vec3D == null) {
         return false;
      }

      this.targetX = vec3D.x;
      this.targetY = vec3D.y;
      this.targetZ = vec3D.z;
      return true;
   }

   @Override
   public boolean isReady() {
      boolean skip = GameComponent.isNotInitialized();
      boolean result = this.mob.getNavigator().isDone();
      if (!skip) {
         result = !result;
      }

      return result;
   }

   @Override
   public void start() {
      this.mob.getNavigator().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
   }
}
