/*
 * Places a pumpkin in front of the context when a golem can be spawned there. It records whether
 * this worked so that the later click reports success or failure.
 */
package net;

final class TimedAction extends DropEffect {
  /**
   * Written by applyEffect and read by playClick, so the two must run on the same instance in that
   * order.
   */
  private boolean success = true;

  @Override
  protected ItemStack applyEffect(Bounded context, ItemStack stack) {
    final World world = context.getWorld();
    final String[] strings = Bootstrap2.getStringTable();
    final BlockPos posFront = context.getSize().offset(EntityUtil.getDirection(context.getWidth()));
    final GolemBlock block = (GolemBlock) Blocks.PUMPKIN;
    final boolean loaded = world.isBlockLoaded(posFront);
    if (strings != null) {
      // If the block is unloaded or unsuitable, the stack is returned without using an item.
      if (!loaded || !block.canSpawnGolem(world, posFront)) {
        this.success = false;
        return stack;
      }
      // Only the non-remote side changes the block state.
      if (!world.isRemote) {
        world.setBlockState(posFront, block.getDefaultState(), 3);
      }
    }
    --stack.stackSize;
    if (strings == null) this.success = false;
    return stack;
  }

  @Override
  protected void playClick(Bounded context) {
    final String[] strings = Bootstrap2.getStringTable();
    if (strings != null && this.success) {
      context.getWorld().playEvent(1000, context.getSize(), 0);
      return;
    }
    // Reached when the string table is missing or the last apply failed.
    context.getWorld().playEvent(1001, context.getSize(), 0);
  }
}
