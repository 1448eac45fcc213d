/*
 * Finds a Player that passes a selector predicate within the mob's follow range, taking the first
 * in a distance comparator's order, and makes it the mob's attack target. isReady keeps the target
 * only while it is alive and not an invulnerable player. It must also not share the mob's non-null
 * team, must stay within follow range, and must not be a Player2 in creative mode. getFollowRange
 * reads the mob's FOLLOW_RANGE attribute and falls back to 16. The constructor hands this task to
 * NearestTargetPredicate, and the static getMob exposes the mob field within the package.
 */
package net;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NearestTargetTask extends GameComponent {
   private static final Logger logger;
   private Entity4 mob;
   /**
    * Built only in the normal flow of the constructor, along with the sorter.
    */
   private Predicate<Entity2> targetSelector;
   private DistanceComparator targetSorter;
   private Entity3 target;
   private static final String warnMessage;

   static {
      // decode the warning text with a rotating XOR key
      char[] chars = "".toCharArray();
      // The key is XORed with one of seven masks picked by i % 7, so characters 0 and 7 use the
      // same combined key.
      int key = 116;
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
         case 0:
            mask = 39;
            break;
         case 1:
            mask = 58;
            break;
         case 2:
            mask = 73;
            break;
         case 3:
            mask = 95;
            break;
         case 4:
            mask = 104;
            break;
         case 5:
            mask = 66;
            break;
         default:
            mask = 59;
            break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      // The logger is created after the message, and both are set before any constructor can use
      // them.
      warnMessage = new String(chars).intern();
      logger = LogManager.getLogger();
   }

   public NearestTargetTask(Entity4 mob) {
      boolean normalFlow = GameComponent.isInitialized();
      this.mob = mob;
      if (!normalFlow) {
         return;
      }
      // A TargetingMob only triggers the warning, and construction still continues.
      if (mob instanceof TargetingMob) {
         logger.warn(warnMessage);
      }
      this.targetSelector = new NearestTargetPredicate(this);
      this.targetSorter = new DistanceComparator(mob);
   }

   @Override
   public boolean checkReady() {
      boolean normalFlow = GameComponent.isInitialized();
      double range = this.getFollowRange();
      // The vertical reach is fixed at 4 blocks, while the horizontal reach follows the attribute.
      List candidates = this.mob.world.selectEntities(Player.class, this.mob.getEntityBoundingBox().expand(range, 4.0D, range), this.targetSelector);
      Collections.sort(candidates, this.targetSorter);
      boolean empty = candidates.isEmpty();
      if (!normalFlow) {
         return empty;
      } else if (empty) {
         return false;
      } else {
         // Held until start copies it onto the mob.
         this.target = (Entity3) candidates.get(0);
         return true;
      }
   }

   @Override
   public boolean isReady() {
      boolean alternateFlow = GameComponent.isNotInitialized();
      Entity3 current = this.mob.getAttackTarget();
      if (!alternateFlow && current == null) {
         return false;
      }
      boolean alive = current.isEntityAlive();
      if (alternateFlow) {
         return alive;
      }
      if (!alive) {
         return false;
      }
      if (current instanceof Player && ((Player) current).abilities.invulnerable) {
         return false;
      }

      Team mobTeam = this.mob.getTeam();
      Team targetTeam = current.getTeam();
      // A mob with no team never matches here, so a null team on both sides still keeps the
      // target.
      if (mobTeam != null && targetTeam == mobTeam) {
         return false;
      }

      double range = this.getFollowRange();
      // Comparing squared distances avoids a square root: with a range of 16 the limit is 256, so
      // a target 17 blocks away (289) is dropped.
      if (this.mob.getDistanceSqToEntity(current) > range * range) {
         return false;
      }
      if (current instanceof Player2) {
         return !((Player2) current).interactionManager.isCreative();
      }
      return true;
   }

   @Override
   public void start() {
      this.mob.setAttackTarget(this.target);
      super.start();
   }

   @Override
   public void stop() {
      this.mob.setAttackTarget((Entity3) null);
      super.start();
   }

   protected double getFollowRange() {
      boolean normalFlow = GameComponent.isInitialized();
      AttributeInstance attribute = this.mob.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE);
      if (normalFlow && attribute == null) {
         // A mob without the attribute uses a 16 block range.
         return 16.0D;
      }
      return attribute.getValue();
   }

   /**
    * Lets other classes in the package read the mob field.
    */
   static Entity4 getMob(NearestTargetTask task) {
      return task.mob;
   }
}
