package net;

import java.util.List;

/**
 * The dispenser's way with armour: it puts the piece on the first living entity in front that can wear it
 * (TargetPredicate: a player, an armor stand or a mob that picks up loot, with that slot empty); with nobody there it
 * drops the piece like any item.
 */
final class EntityInteractAction extends DropEffect {
    @Override
    protected ItemStack applyEffect(Bounded source, ItemStack stack) {
        BlockPos front = source.getSize().offset(EntityUtil.getDirection(source.getWidth()));
        int x = front.getX();
        int y = front.getY();
        int z = front.getZ();
        List<Entity3> wearers = source.getWorld().getEntitiesWithinAABB(Entity3.class, new BoundingBox(x, y, z, x + 1, y + 1, z + 1), new TargetPredicate(stack));
        if (!wearers.isEmpty()) {
            Entity3 wearer = wearers.get(0);
            int slot = Entity4.getArmorPosition(stack);
            ItemStack worn = stack.copy();
            worn.stackSize = 1;
            wearer.setCurrentItemOrArmor(slot, worn);
            if (wearer instanceof Entity4) {
                ((Entity4) wearer).equipmentDropChances[slot] = 2.0F;
            }
            --stack.stackSize;
            return stack;
        }
        return super.applyEffect(source, stack);
    }
}
