/*
 * Potion type that reports itself as instant. Its isReadyToTick decides readiness from the
 * duration alone.
 */
package net;

public class SignalBlock extends Potion {
   public SignalBlock(int id, NamespacedId name, boolean bad, int color) {
      super(id, name, bad, color);
   }

   @Override
   public boolean isInstant() {
      return true;
   }

   @Override
   public boolean isReadyToTick(int duration, int amplifier) {
      Entity2[] guard = ItemStack3.getPool();
      int ready = duration;
      if (guard != null) {
         // With a non-null guard, any positive duration becomes 1 and is ready, while 0 or less is
         // not. The amplifier is never read.
         ready = ready >= 1 ? 1 : 0;
      }

      return (ready & 1) != 0;
   }
}
