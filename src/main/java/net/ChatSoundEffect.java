/*
 * Spawns a falling particle entity in front of the context's facing block and plays a sound from
 * it, using up one item.
 */
package net;

final class ChatSoundEffect extends DropEffect {
  private static final String soundName = "".intern();

  @Override
  protected ItemStack applyEffect(Bounded context, ItemStack stack) {
    final World world = context.getWorld();
    final BlockPos posFront = context.getSize().offset(EntityUtil.getDirection(context.getWidth()));
    // Adding 0.5 to X and Z centers the entity on that block; Y stays at the block's base.
    final FallingParticle3 entity = new FallingParticle3(world, posFront.getX() + 0.5, posFront.getY(), posFront.getZ() + 0.5, null);
    world.spawnEntity(entity);
    world.playSound(entity, soundName, 1, 1);
    --stack.stackSize;
    return stack;
  }
}
