package net;

/**
 * An item that places its block where it is used, as a block item does, while keeping its own name and creative
 * tab and counting as no block item: reeds, the cake, the repeater and the comparator, the brewing stand, the
 * cauldron and the flower pot, string (the tripwire) and redstone (the wire).
 */
public class PlacingItem extends Item {
    private final ItemBlock placer;

    public PlacingItem(Block block) {
        this.placer = new ItemBlock(block);
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return this.placer.onItemUse(stack, player, world, pos, side, hitX, hitY, hitZ);
    }
}
