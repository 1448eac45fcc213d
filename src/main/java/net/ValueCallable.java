/*
 * A callable that reports an item stack's metadata as a decimal string, so metadata 3 becomes "3".
 */
package net;

import java.util.concurrent.Callable;

class ValueCallable implements Callable {
   final ItemStack source;
   final EntityLabelRenderer manager;

   ValueCallable(EntityLabelRenderer renderer, ItemStack stack) {
      this.manager = renderer;
      this.source = stack;
   }

   @Override
   public String call() throws Exception {
      return String.valueOf(this.source.getMetadata());
   }
}
