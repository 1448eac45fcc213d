/*
 * Dispenser-style effect that splits one item off the stack and throws it as an item entity in the
 * holder's facing direction, then plays a click event and a smoke event. The static suppressed
 * flag picks the vertical offset used by spawnParticle. The static block finds the flag false and
 * sets it true, so isActive returns false after class load unless setSuppressed(false) is called.
 */
package net;

public class DropEffect implements Effect {
   private static boolean suppressed;

   @Override
   public final ItemStack apply(Bounded holder, ItemStack stack) {
      ItemStack result = this.applyEffect(holder, stack);
      this.playClick(holder);
      this.playSmoke(holder, EntityUtil.getDirection(holder.getWidth()));
      return result;
   }

   protected ItemStack applyEffect(Bounded holder, ItemStack stack) {
      Direction facing = EntityUtil.getDirection(holder.getWidth());
      Dimensions3 dims = EntityUtil.getDimensions(holder);
      ItemStack result = stack.splitStack(1);
      spawnParticle(holder.getWorld(), result, 6, facing, dims);
      // Returns the original stack, now one item smaller; only the split-off item is thrown.
      return stack;
   }

   public static void spawnParticle(World world, ItemStack stack, int size, Direction dir, Dimensions3 dims) {
      double cy = dims.getHeight();
      // While active, the item drops by 0.15625 on any axis; otherwise a Y-axis facing drops it by
      // 0.125 and a horizontal one by 0.15625.
      if (isActive()) {
         Entity2.logArgs(new String[4]);
         cy -= 0.15625D;
      } else if (dir.getAxis() == Axis.Y) {
         cy -= 0.125D;
      } else {
         cy -= 0.15625D;
      }

      ItemEntity2 ent = new ItemEntity2(world, dims.getWidth(), cy, dims.getDepth(), stack);
      // Base horizontal speed is a random 0.2 to 0.3 times the facing's X and Z offsets, so
      // offsets (1, 0) give motionX in 0.2..0.3 and motionZ 0 before jitter.
      double pcBug = world.random.nextDouble() * 0.1D + 0.2D;
      ent.motionX = pcBug * (double)dir.getOffsetX();
      ent.motionY = 0.20000000298023224D;
      ent.motionZ = pcBug * (double)dir.getOffsetZ();
      // Gaussian jitter grows with size; with size 6, each axis has a standard deviation of 0.0075
      // * 6 = 0.045.
      ent.motionX += world.random.nextGaussian() * 0.007499999832361937D * (double)size;
      ent.motionY += world.random.nextGaussian() * 0.007499999832361937D * (double)size;
      ent.motionZ += world.random.nextGaussian() * 0.007499999832361937D * (double)size;
      world.spawnEntity(ent);
   }

   protected void playClick(Bounded holder) {
      holder.getWorld().playEvent(1000, holder.getSize(), 0);
   }

   protected void playSmoke(Bounded holder, Direction dir) {
      holder.getWorld().playEvent(2000, holder.getSize(), this.smokeData(dir));
   }

   private int smokeData(Direction dir) {
      // Packs the X and Z offsets, each -1..1, into 0..8; for example, (1, 0) gives 2 + 1 * 3 = 5,
      // and (0, 0) gives 4.
      return dir.getOffsetX() + 1 + (dir.getOffsetZ() + 1) * 3;
   }

   public static void setSuppressed(boolean suppressed) {
      DropEffect.suppressed = suppressed;
   }

   public static boolean isSuppressed() {
      return suppressed;
   }

   public static boolean isActive() {
      return !isSuppressed();
   }

   static {
      if (isActive()) {
         setSuppressed(true);
      }

   }
}
