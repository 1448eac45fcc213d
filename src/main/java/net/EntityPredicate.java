/*
 * Accepts InventoryContainer entities. When the BlockPos2 global value is non-zero, it accepts
 * only those that are also alive.
 */
package net;

import com.google.common.base.Predicate;

final class EntityPredicate implements Predicate<Entity2> {
   @Override
   public boolean apply(Entity2 entity) {
      int flag = BlockPos2.getGlobalValue();
      boolean result = entity instanceof InventoryContainer;
      if (flag == 0) {
         return result;
      }

      if (!result) {
         return false;
      }

      return entity.isEntityAlive();
   }
}
