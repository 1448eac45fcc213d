/*
 * Guava predicate that matches a PropertyHolder whose getBlockType() is the very Block instance
 * given to of(), compared by reference; a null holder gives false only when
 * ChunkCacheKey.getLookupNames() returns null.
 */
package net;

import com.google.common.base.Predicate;

public class EntityTypePredicate implements Predicate<PropertyHolder> {
   private final Block type;

   private EntityTypePredicate(Block type) {
      this.type = type;
   }

   public static EntityTypePredicate of(Block type) {
      return new EntityTypePredicate(type);
   }

   @Override
   public boolean apply(PropertyHolder holder) {
      try {
         if(ChunkCacheKey.getLookupNames() == null) {
            if(holder == null) {
               return false;
            }
         }

         return holder.getBlockType() == this.type;
      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   private static WrappedException wrapException(WrappedException e) {
      return e;
   }
}
