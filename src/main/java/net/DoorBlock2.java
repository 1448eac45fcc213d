/*
 * Places a two-block bed when the item is used on the top face of a block. It picks the foot
 * position, derives the head position from the player's yaw, and checks edit rights, free space
 * and solid support for both halves before writing the foot and head states. On the client the use
 * returns true at once without any of these steps.
 */
package net;

public class DoorBlock2 extends Item
{
    public DoorBlock2() {
        this.setCreativeTab(ItemType.BLOCK);
    }
    
    @Override
    public boolean onItemUse(final ItemStack itemStack, final Player player, final World world, BlockPos pos, final Direction enumFacing, final float hitX, final float hitY, final float hitZ) {
        if (world.isRemote) {
            return true;
        }
        if (enumFacing != Direction.UP) {
            return false;
        }
        // A replaceable clicked block takes the foot itself; otherwise the foot goes one block
        // above it.
        final boolean footReplaceable = world.getState(pos).getBlockType().isReplaceable(world, pos);
        if (!footReplaceable) {
            pos = pos.up();
        }
        // Yaw is split into rounded quarters: 100 gives 1.61, which floors to 1; the & 3 wraps
        // negative yaw, so -90 gives -0.5, floors to -1, and becomes 3.
        final int index = MathHelper.floor(player.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3;
        final Direction facing = Direction.byHorizontalIndex(index);
        final BlockPos headPos = pos.offset(facing);
        if (!player.canPlayerEdit(pos, enumFacing, itemStack)) {
            return false;
        }
        if (!player.canPlayerEdit(headPos, enumFacing, itemStack)) {
            return false;
        }
        final boolean headReplaceable = world.getState(headPos).getBlockType().isReplaceable(world, headPos);
        final boolean footClear = footReplaceable || world.isAir(pos);
        final boolean headClear = headReplaceable || world.isAir(headPos);
        if (!footClear || !headClear) {
            return false;
        }
        // both halves need a solid surface below them
        if (!World.hasSolidTop(world, pos.down()) || !World.hasSolidTop(world, headPos.down())) {
            return false;
        }
        final PropertyHolder value = Blocks.BED.getDefaultState().withValue(Attribute.OCCUPIED, false).withValue(Attribute.FACING, facing).withValue(Attribute.PART, Slot.FOOT);
        // The head is only written if the foot write succeeds, but the stack shrinks either way.
        if (world.setBlockState(pos, value, 3)) {
            world.setBlockState(headPos, value.withValue(Attribute.PART, Slot.HEAD), 3);
        }
        --itemStack.stackSize;
        return true;
    }
}
