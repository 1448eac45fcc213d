package net;

/** The dispenser's spawn egg: the creature of the egg's kind appears in front of the dispenser, with the egg's name. */
final class MoveTowardsTask extends DropEffect {
   @Override
   protected ItemStack applyEffect(Bounded source, ItemStack stack) {
      Direction facing = EntityUtil.getDirection(source.getWidth());
      double x = source.getX() + (double)facing.getOffsetX();
      double y = (double)((float)source.getSize().getY() + 0.2F);
      double z = source.getZ() + (double)facing.getOffsetZ();
      Entity2 entity = ItemSpawnEgg.spawnCreature(source.getWorld(), stack.getMetadata(), x, y, z);
      if (entity instanceof Entity3 && stack.hasDisplayName()) {
         entity.setCustomNameTag(stack.getDisplayName());
      }
      stack.splitStack(1);
      return stack;
   }
}
