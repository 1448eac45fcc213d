package net;

/**
 * The sign (id 323): used on the top of a block it stands there, turned to the placer; used on a side it hangs on
 * that side. The placer then writes its four lines (Player.openEditSign).
 */
public class SignItem extends Item {
    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        if (side == Direction.DOWN || !world.getBlockState(pos).getBlockType().getMaterial().isSolid()) {
            return false;
        }
        pos = pos.offset(side);
        if (!player.canPlayerEdit(pos, side, stack) || !Blocks.STANDING_SIGN.canPlaceBlockAt(world, pos)) {
            return false;
        }
        if (world.isRemote) {
            return true;
        }
        if (side == Direction.UP) {
            // rotation in 16 steps from the player's yaw
            world.setBlockState(pos, Blocks.STANDING_SIGN.getDefaultState().withValue(CropBlock2.AGE, MathHelper.floor((player.rotationYaw + 180.0F) * 16.0F / 360.0F + 0.5D) & 15), 3);
        } else {
            world.setBlockState(pos, Blocks.WALL_SIGN.getDefaultState().withValue(AttachedFaceBlock.FACING, side), 3);
        }
        --stack.stackSize;
        TileEntityBase tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof SlotContainer) {
            player.openEditSign((SlotContainer)tileEntity);
        }
        return true;
    }
}
