package net;

/** The dispenser's flint and steel: it lights fire in the air in front, or lights the TNT there; it clicks differently when it can't. */
final class ToggleSoundTask extends DropEffect {
   private boolean succeeded = true;

   @Override
   protected ItemStack applyEffect(Bounded source, ItemStack stack) {
      World world = source.getWorld();
      BlockPos pos = source.getSize().offset(EntityUtil.getDirection(source.getWidth()));
      if (world.isAirBlock(pos)) {
         world.setBlockState(pos, Blocks.FIRE.getDefaultState());
         if (stack.attemptDamageItem(1, world.rand)) {
            stack.stackSize = 0;
         }
      } else if (world.getBlockState(pos).getBlockType() == Blocks.TNT) {
         Blocks.TNT.trigger(world, pos, Blocks.TNT.getDefaultState().withValue(ToggleBlock.POWERED, Boolean.valueOf(true)), (Entity3)null);
         world.setBlockToAir(pos);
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
