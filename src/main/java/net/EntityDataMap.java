/*
 * Stores a level and a component per stat in a concurrent map, creating a holder for a stat the
 * first time it is written. Reads of absent stats give 0 or null. Parent links decide whether
 * counted stats may grow, and countChain measures how far a stat sits from its nearest reached
 * ancestor.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

public class EntityDataMap {
   protected final Map<Achievement, ValueHolder> entries = Maps.newConcurrentMap();

   public boolean hasValue(AchievementType achievement) {
      return this.getValue(achievement) > 0;
   }

   public boolean checkParent(AchievementType achievement) {
      if (achievement.parent == null) {
         return true;
      } else {
         boolean parentReached = this.hasValue(achievement.parent);
         return parentReached;
      }
   }

   /**
    * Counts unreached ancestors up to the first reached one. For a chain A to B to C with nothing
    * reached, it returns 2; with only C reached, it returns 1; if A itself is reached, it returns
    * 0.
    */
   public int countChain(AchievementType achievement) {
      if (this.hasValue(achievement)) {
         return 0;
      }

      int count = 0;
      AchievementType current = achievement.parent;

      while(current != null) {
         boolean reached = this.hasValue(current);
         if (reached) {
            break;
         }

         current = current.parent;
         ++count;
      }

      return count;
   }

   public void addPropagated(Player player, Achievement stat, int amount) {
      // The cast runs only for counted stats, thanks to short-circuiting, so every counted stat
      // must be an AchievementType.
      if (!stat.isCounted() || this.checkParent((AchievementType)stat)) {
         this.addValue(player, stat, this.getValue(stat) + amount);
      }

   }

   public void addValue(Player player, Achievement stat, int value) {
      ValueHolder holder = this.entries.get(stat);
      if (holder == null) {
         holder = new ValueHolder();
         this.entries.put(stat, holder);
      }

      holder.setLevel(value);
   }

   public int getValue(Achievement stat) {
      ValueHolder holder = this.entries.get(stat);
      return holder == null ? 0 : holder.getLevel();
   }

   /**
    * The result is cast unchecked to the caller's chosen type, and absent stats give null.
    */
   public <T extends JsonHolder> T getComponent(Achievement stat) {
      ValueHolder holder = this.entries.get(stat);
      return holder == null ? null : holder.getTarget();
   }

   public <T extends JsonHolder> T setComponent(Achievement stat, T component) {
      ValueHolder holder = this.entries.get(stat);
      if (holder == null) {
         holder = new ValueHolder();
         this.entries.put(stat, holder);
      }

      holder.setTarget(component);
      return component;
   }
}
