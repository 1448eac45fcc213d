package net;

public class FluidWalkerItem extends Item
{
    public FluidWalkerItem()
    {
        this.setMaxStackSize(1);
        this.setMaxDamage(238);
        this.setCreativeTab(ItemType.TOOL);
    }

    @Override
    public boolean onBlockDestroyed(ItemStack stack, World worldIn, Block blockIn, BlockPos pos, Entity3 entityIn)
    {

        if (blockIn.getMaterial() == BlockBehavior.LIQUID_BLOCK || blockIn == Blocks.LAVA || blockIn == Blocks.WATER || blockIn == Blocks.FLOWING_WATER || blockIn == Blocks.ICE || blockIn == Blocks.GRAVEL)
        {
            stack.damageItem(1, entityIn);
            return true;
        }
        else
        {
            return super.onBlockDestroyed(stack, worldIn, blockIn, pos, entityIn);
        }
    }

    @Override
    public boolean canHarvestBlock(Block blockIn)
    {
        return blockIn == Blocks.LAVA || blockIn == Blocks.SNOW || blockIn == Blocks.ICE;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Block block)
    {
        return block == Blocks.LAVA ? 15.0F : (block.getMaterial() == BlockBehavior.LIQUID_BLOCK ? 15.0F : (block == Blocks.GRAVEL ? 5.0F : super.getDestroySpeed(stack, block)));
    }
}
