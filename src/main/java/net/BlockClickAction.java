package net;

/** The dispenser's dye: bone meal is used on the plant in front (it clicks differently when nothing grows); other dyes are dropped. */
final class BlockClickAction extends DropEffect {
   private boolean succeeded = true;

   @Override
   protected ItemStack applyEffect(Bounded source, ItemStack stack) {
      if (DyeColor.WHITE != DyeColor.byDyeDamage(stack.getMetadata())) {
         return super.applyEffect(source, stack);
      }
      World world = source.getWorld();
      BlockPos pos = source.getSize().offset(EntityUtil.getDirection(source.getWidth()));
      if (ItemDye.growCocoa(stack, world, pos)) {
         if (!world.isRemote) {
            world.playEvent(2005, pos, 0);
         }
      } else {
         this.succeeded = false;
      }
      return stack;
   }

   @Override
   protected void playClick(Bounded source) {
      if (this.succeeded) {
         source.getWorld().playEvent(1000, source.getSize(), 0);
      } else {
         source.getWorld().playEvent(1001, source.getSize(), 0);
      }
      this.succeeded = true;
   }
}
