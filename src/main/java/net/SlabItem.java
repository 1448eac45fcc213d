/*
 * Places a two-block door from an item: a click on a block's top face picks the target block,
 * checks permission and placement, and then writes the lower and upper halves. The facing comes
 * from the player's yaw, and the hinge side is chosen from the neighbouring blocks.
 */
package net;

public class SlabItem extends Item {
    private Block slabBlock;

    public SlabItem(Block block) {
        this.slabBlock = block;
        this.setCreativeTab(ItemType.CONSUMABLE);
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos blockPos, Direction side, float f, float g, float h) {
        // Clicks on any other side return false without using the stack.
        if (side != Direction.UP) {
            return false;
        }
        Block block = world.getBlockState(blockPos).getBlockType();
        // A replaceable clicked block is replaced itself; otherwise the door goes in the block
        // above.
        BlockPos blockPos2 = block.isReplaceable(world, blockPos) ? blockPos : blockPos.offset(side);
        if (!player.canPlayerEdit(blockPos2, side, stack)) {
            return false;
        }
        if (this.slabBlock.canPlaceBlockAt(world, blockPos2)) {
            SlabItem.updateSlabType(world, blockPos2, Direction.fromAngle(player.rotationYaw), this.slabBlock);
            --stack.stackSize;
            return true;
        }
        return false;
    }

    public static void updateSlabType(World world, BlockPos blockPos, Direction sideHit, Block door) {
        // blockPos2 is the clockwise neighbour and blockPos4 the counter-clockwise one relative to
        // the facing; bl2 and bl3 each count 0 to 2 normal cubes at floor and head height on those
        // sides.
        BlockPos blockPos2 = blockPos.offset(sideHit.rotateY());
        BlockPos blockPos4 = blockPos.offset(sideHit.rotateYCCW());
        int bl2 = (world.getBlockState(blockPos4).getBlockType().isNormalCube() ? 1 : 0) + (world.getBlockState(blockPos4.up()).getBlockType().isNormalCube() ? 1 : 0);
        int bl3 = (world.getBlockState(blockPos2).getBlockType().isNormalCube() ? 1 : 0) + (world.getBlockState(blockPos2.up()).getBlockType().isNormalCube() ? 1 : 0);
        boolean bl4 = false;
        boolean bl5 = world.getBlockState(blockPos4).getBlockType() == door || world.getBlockState(blockPos4.up()).getBlockType() == door;
        boolean bl6 = world.getBlockState(blockPos2).getBlockType() == door || world.getBlockState(blockPos2.up()).getBlockType() == door;
        // Flip the hinge when only one neighbouring side holds the same door, or the other side has more solid blocks
        if (bl5 && !bl6 || bl3 > bl2) {
            bl4 = true;
        }
        BlockPos blockPos3 = blockPos.up();
        PropertyHolder blockState = door.getDefaultState().withValue(DoorBlock.FACING, sideHit).withValue(DoorBlock.HINGE, bl4 ? HingePosition.RIGHT : HingePosition.LEFT);
        // Both halves share facing and hinge and are written with flag 2; neighbours are notified
        // only after both are written.
        world.setBlockState(blockPos, blockState.withValue(DoorBlock.HALF, DoorHalf.LOWER), 2);
        world.setBlockState(blockPos3, blockState.withValue(DoorBlock.HALF, DoorHalf.UPPER), 2);
        world.notifyNeighborsOfStateChange(blockPos, door);
        world.notifyNeighborsOfStateChange(blockPos3, door);
    }
}
