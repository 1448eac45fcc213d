package net;

import java.util.Random;

/** The dispenser's fire charge: a small fireball flies out of the front, a little spread. */
final class ParticleSpawnTask extends DropEffect {
   @Override
   protected ItemStack applyEffect(Bounded source, ItemStack stack) {
      Direction facing = EntityUtil.getDirection(source.getWidth());
      Dimensions3 position = EntityUtil.getDimensions(source);
      double x = position.getWidth() + (double)((float)facing.getOffsetX() * 0.3F);
      double y = position.getHeight() + (double)((float)facing.getOffsetY() * 0.3F);
      double z = position.getDepth() + (double)((float)facing.getOffsetZ() * 0.3F);
      World world = source.getWorld();
      Random random = world.rand;
      double dx = random.nextGaussian() * 0.05D + (double)facing.getOffsetX();
      double dy = random.nextGaussian() * 0.05D + (double)facing.getOffsetY();
      double dz = random.nextGaussian() * 0.05D + (double)facing.getOffsetZ();
      world.spawnEntity(new ProjectileEntity(world, x, y, z, dx, dy, dz));
      stack.splitStack(1);
      return stack;
   }

   @Override
   protected void playClick(Bounded source) {
      source.getWorld().playEvent(1009, source.getSize(), 0);
   }
}
