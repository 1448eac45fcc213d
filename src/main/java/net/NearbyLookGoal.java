/*
 * Goal that, in daytime and only rarely, finds the nearest VillagerEntity near the mob, sets the
 * mob bloomed and makes it look at that villager for 400 updates.
 */
package net;

public class NearbyLookGoal extends GameComponent {
    private PoppyAnimal mob;
    private VillagerEntity target;
    private int timer;

    public NearbyLookGoal(PoppyAnimal mob) {
        this.mob = mob;
        this.setFlags(3);
    }

    @Override
    public boolean checkReady() {
      boolean enabled = GameComponent.isInitialized();
      boolean result = this.mob.world.isDaytime();
      if (enabled) {
         if (!result) {
            return false;
         }

         // When enabled, this succeeds only when nextInt(8000) returns 0, a 1 in 8000 chance per
         // check.
         result = this.mob.getRNG().nextInt(8000) != 0;
      }

      if (result) {
         return false;
      }

      // The search box is the mob's bounds grown by 6 on X and Z and by 2 on Y.
      this.target = (VillagerEntity)this.mob.world.findNearestEntityWithinAABB(VillagerEntity.class, this.mob.getEntityBoundingBox().expand(6.0, 2.0, 6.0), this.mob);
      return this.target != null;
   }

   @Override
   public boolean isReady() {
      int value = this.timer;
      if (GameComponent.isInitialized()) {
         value = value > 0 ? 1 : 0;
      }

      return (value & 1) != 0;
   }

   @Override
   public void start() {
      // isReady keeps the goal running while timer is above zero, and update lowers it by one each
      // call, so the goal lasts 400 updates.
      this.timer = 400;
      this.mob.setBloomed(true);
   }

   @Override
   public void stop() {
      this.mob.setBloomed(false);
      this.target = null;
   }

   @Override
   public void update() {
      this.mob.getLookHelper().setTarget(this.target, 30.0F, 30.0F);
      --this.timer;
   }
}
