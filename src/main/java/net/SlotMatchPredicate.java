/*
 * Guava predicate that accepts an entity only when it is a Player2 whose interaction manager
 * reports a game type id equal to the id given at construction.
 */
package net;

import com.google.common.base.Predicate;

final class SlotMatchPredicate implements Predicate<Entity2> {
   final int target;

   SlotMatchPredicate(int i) {
      this.target = i;
   }

   @Override
   public boolean apply(Entity2 entity) {
      int[] logging = FormattedException.getCache();

      try {
         if(logging != null && !(entity instanceof Player2)) {
            return false;
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      Player2 player = (Player2)entity;

      try {
         int mode = player.interactionManager.getGameType().getId();
         if(logging != null) {
            // The comparison goes into the low bit: with target 1, a player with id 1 passes and
            // any other id fails.
            mode = mode == this.target ? 1 : 0;
         }

         return (mode & 1) != 0;
      } catch (WrappedException e) {
         throw rethrow(e);
      }
   }

   private static WrappedException rethrow(WrappedException e) {
      return e;
   }
}
