/*
 * Wraps a module so its world name can be fetched later through the Callable interface.
 */
package net;

import java.util.concurrent.Callable;

class NameCallable6 implements Callable<String> {
   final Module target;

   NameCallable6(Module target) {
      this.target = target;
   }

   @Override
   public String call() throws Exception {
      return this.target.getWorldName();
   }
}
