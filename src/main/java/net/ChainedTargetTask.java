package net;

/** The dispenser's water or lava bucket: the liquid is poured in front, and the empty bucket stays; where it can't be poured the bucket is dropped. */
final class ChainedTargetTask extends DropEffect {
   private final DropEffect dropper = new DropEffect();

   @Override
   protected ItemStack applyEffect(Bounded source, ItemStack stack) {
      PortalEntryAction bucket = (PortalEntryAction)stack.getItem();
      BlockPos pos = source.getSize().offset(EntityUtil.getDirection(source.getWidth()));
      if (bucket.updatePortalState(source.getWorld(), pos)) {
         stack.setItem(Items.BUCKET);
         stack.stackSize = 1;
         return stack;
      }
      return this.dropper.apply(source, stack);
   }
}
