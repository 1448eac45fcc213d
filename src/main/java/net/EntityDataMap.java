package net;

import com.google.common.collect.Maps;

import java.util.Map;

public class EntityDataMap {
   protected final Map<Achievement, ValueHolder> entries = Maps.newConcurrentMap();

   public boolean hasValue(ChainedAchievement achievement) {
      return this.getValue(achievement) > 0;
   }

   public boolean checkParent(ChainedAchievement achievement) {
      if (achievement.parent == null) {
         return true;
      } else {
         boolean parentReached = this.hasValue(achievement.parent);
         return parentReached;
      }
   }

   public int countChain(ChainedAchievement achievement) {
      if (this.hasValue(achievement)) {
         return 0;
      }

      int count = 0;
      ChainedAchievement current = achievement.parent;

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
      if (!stat.isPropagating() || this.checkParent((ChainedAchievement)stat)) {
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
