/*
 * Returns the owner's riding entity as text when called; a null ridingEntity throws
 * NullPointerException.
 */
package net;

import java.util.concurrent.Callable;

class ToStringCallable2 implements Callable<String> {
   final Entity2 owner;

   ToStringCallable2(Entity2 owner) {
      this.owner = owner;
   }

   @Override
   public String call() throws Exception {
      return this.owner.ridingEntity.toString();
   }
}
