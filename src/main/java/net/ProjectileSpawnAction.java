package net;

/** The dispenser's firework rocket: launched from the front of the dispenser. */
final class ProjectileSpawnAction extends DropEffect {
   @Override
   protected ItemStack applyEffect(Bounded source, ItemStack stack) {
      Direction facing = EntityUtil.getDirection(source.getWidth());
      double x = source.getX() + (double)facing.getOffsetX();
      double y = (double)((float)source.getSize().getY() + 0.2F);
      double z = source.getZ() + (double)facing.getOffsetZ();
      source.getWorld().spawnEntity(new FireworkRocket(source.getWorld(), x, y, z, stack));
      stack.splitStack(1);
      return stack;
   }

   @Override
   protected void playClick(Bounded source) {
      source.getWorld().playEvent(1002, source.getSize(), 0);
   }
}
