/*
 * Places a configured block on top of a configured target block when the item is used on that
 * target's upper face, taking one item from the stack on success.
 */
package net;

public class BlockPlacerItem extends Item
{
    private Block blockToPlace;
    private Block targetBlock;

    public BlockPlacerItem(Block blockToPlace, Block targetBlock)
    {
        this.blockToPlace = blockToPlace;
        this.targetBlock = targetBlock;
        this.setCreativeTab(ItemType.POTION);
    }


    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction face, float facingX, float facingY, float facingZ)
    {

            // Only top-face clicks count, so the block always goes at pos.up(), which is also the
            // position pos.offset(face) checks for edit permission below.
            if (face != Direction.UP)
            {
                return false;
            }
            else if (!player.canPlayerEdit(pos.offset(face), face, stack))
            {
                return false;
            }
            else if(world.getBlockState(pos).getBlockType() == targetBlock &&
                    world.isAirBlock(pos.up()))
            {
                // Placement needs both the target block underneath and air above, so existing
                // blocks are never replaced.
                world.setBlockState(pos.up(), blockToPlace.getDefaultState());
                --stack.stackSize;
                return true;
            }else{
                return false;
            }

    }
}
