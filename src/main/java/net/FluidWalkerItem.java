/*
 * A single-item tool with 238 durability that breaks webs, wool and liquid-material blocks fast,
 * loses one durability point for each listed block it breaks, and leaves every other block to the
 * base Item.
 */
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

        // For blocks outside this list the base Item decides whether durability is lost.
        if (blockIn.getMaterial() == BlockBehavior.LIQUID_BLOCK || blockIn == Blocks.WEB || blockIn == Blocks.TALLGRASS || blockIn == Blocks.VINE || blockIn == Blocks.TRIPWIRE || blockIn == Blocks.WOOL)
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
        // Only these three blocks are harvestable; liquids and wool get faster breaking below but
        // are not listed here.
        return blockIn == Blocks.WEB || blockIn == Blocks.REDSTONE_WIRE || blockIn == Blocks.TRIPWIRE;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Block block)
    {
        // Web and liquid-material blocks give 15, wool gives 5, and any other block uses the base
        // Item's speed.
        return block == Blocks.WEB ? 15.0F : (block.getMaterial() == BlockBehavior.LIQUID_BLOCK ? 15.0F : (block == Blocks.WOOL ? 5.0F : super.getDestroySpeed(stack, block)));
    }
}
