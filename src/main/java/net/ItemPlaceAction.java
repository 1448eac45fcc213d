package net;

/** The dispenser's empty bucket: it takes up a still water or lava source in front and fills with it. */
final class ItemPlaceAction extends DropEffect {
   private final DropEffect dropper = new DropEffect();

   @Override
   protected ItemStack applyEffect(Bounded source, ItemStack stack) {
      World world = source.getWorld();
      BlockPos pos = source.getSize().offset(EntityUtil.getDirection(source.getWidth()));
      PropertyHolder state = world.getBlockState(pos);
      BlockBehavior material = state.getBlockType().getMaterial();
      Item filled;
      if (BlockBehavior.CONDITIONAL_PLAIN.equals(material) && state.getBlockType() instanceof FlowingFluidBlock && state.getValue(FlowingFluidBlock.AGE).intValue() == 0) {
         filled = Items.WATER_BUCKET;
      } else if (BlockBehavior.CONDITIONAL_SLAB.equals(material) && state.getBlockType() instanceof FlowingFluidBlock && state.getValue(FlowingFluidBlock.AGE).intValue() == 0) {
         filled = Items.LAVA_BUCKET;
      } else {
         return super.applyEffect(source, stack);
      }
      world.setBlockToAir(pos);
      if (--stack.stackSize == 0) {
         stack.setItem(filled);
         stack.stackSize = 1;
      } else if (((SlotContainer2)source.convertTo()).addItem(new ItemStack(filled)) < 0) {
         this.dropper.apply(source, new ItemStack(filled));
      }
      return stack;
   }
}
