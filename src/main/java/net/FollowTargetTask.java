/*
 * Lets a mob with negative growing age walk up to a nearby PoppyAnimal whose bloom ticks are
 * positive, in daytime. checkReady picks the target, and start draws a random cooldown and halts
 * the target's navigator. update keeps the mob looking at the target and starts walking when the
 * target's bloom ticks equal the cooldown. Within two blocks it clears the bloom and stops moving.
 * Each method branches on GameComponent.isInitialized, and stop drops the shared target field.
 */
package net;

import java.util.List;

public class FollowTargetTask extends GameComponent {
   private VillagerEntity mob;
   private PoppyAnimal target;
   private int cooldown;
   private boolean attacked;

   public FollowTargetTask(VillagerEntity mob) {
      this.mob = mob;
      this.setFlags(3);
   }

   @Override
   public boolean checkReady() {
      boolean normalFlow = GameComponent.isInitialized();
      int age = this.mob.getGrowingAge();
      if (normalFlow) {
         if (age >= 0) {
            return false;
         }
         if (!this.mob.world.isDaytime()) {
            return false;
         }
      } else if (age == 0) {
         return false;
      }

      // Searches a box 6 blocks out horizontally and 2 vertically around the mob.
      List candidates = this.mob.world.getEntitiesInBox(PoppyAnimal.class, this.mob.getEntityBoundingBox().expand(6.0D, 2.0D, 6.0D));
      if (normalFlow && candidates.isEmpty()) {
         return false;
      }

      for (PoppyAnimal candidate : (List<PoppyAnimal>) candidates) {
         if (!normalFlow) {
            break;
         }
         // The first candidate with bloom ticks above zero wins, and later ones are ignored.
         if (candidate.getBloomTicks() > 0) {
            this.target = candidate;
            break;
         }
      }

      return this.target != null;
   }

   @Override
   public boolean isReady() {
      boolean normalFlow = GameComponent.isInitialized();
      int ticks = this.target.getBloomTicks();
      if (normalFlow) {
         // In the normal flow the count collapses to 1 or 0, so 5 ticks gives 1 and true, and 0
         // ticks gives false.
         ticks = ticks > 0 ? 1 : 0;
      }
      return (ticks & 1) != 0;
   }

   @Override
   public void start() {
      // Cooldown falls in 0 to 319, and update compares it to the target's bloom ticks, so a
      // cooldown of 120 starts the walk when the ticks read exactly 120.
      this.cooldown = this.mob.getRNG().nextInt(320);
      this.attacked = false;
      this.target.getNavigator().stop();
   }

   @Override
   public void stop() {
      this.target = null;
      this.mob.getNavigator().stop();
   }

   @Override
   public void update() {
      boolean alternateFlow = GameComponent.isNotInitialized();
      this.mob.getLookHelper().setTarget(this.target, 30.0F, 30.0F);
      int ticks = this.target.getBloomTicks();
      if (alternateFlow) {
         if (ticks >= 0) {
            return;
         }
      } else {
         if (ticks == this.cooldown) {
            this.mob.getNavigator().moveToEntity(this.target, 0.5D);
            // Marks that the approach has begun, so later ticks keep checking distance even after
            // the tick count moves past the cooldown.
            this.attacked = true;
         }

         if (!this.attacked) {
            return;
         }

         // only finish once within two blocks of the target
         if (!(this.mob.getDistanceSqToEntity(this.target) < 4.0D)) {
            return;
         }
      }

      // Clearing the bloom makes isReady return false in the normal flow, which ends the task.
      this.target.setBloomed(false);
      this.mob.getNavigator().stop();
   }
}
