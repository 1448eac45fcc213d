package net;

/** Food that is also its crop's seed (the carrot, the potato): used on farmland it plants the crop, as {@link BlockPlacerItem} plants seeds. */
public class SeedFoodItem extends FoodItem
{
    private final Block crop;
    private final Block soil;

    public SeedFoodItem(int nutrition, float saturation, Block crop, Block soil)
    {
        super(nutrition, saturation, false);
        this.crop = crop;
        this.soil = soil;
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction face, float facingX, float facingY, float facingZ)
    {
        if (face != Direction.UP || !player.canPlayerEdit(pos.offset(face), face, stack)
                || world.getBlockState(pos).getBlockType() != this.soil || !world.isAirBlock(pos.up()))
        {
            return false;
        }

        world.setBlockState(pos.up(), this.crop.getDefaultState());
        --stack.stackSize;
        return true;
    }
}
