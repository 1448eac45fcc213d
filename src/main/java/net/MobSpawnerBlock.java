/*
 * Describes a non-full, cutout-rendered container block that creates a TileEntityInventoryHolder
 * and yields no item when broken or picked, only experience.
 */
package net;

import java.util.Random;

public class MobSpawnerBlock extends ContainerBlock
{
    protected MobSpawnerBlock()
    {
        super(BlockBehavior.SEMI_SOLID);
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta)
    {
        return new TileEntityInventoryHolder();
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune)
    {
        return null;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public void dropBlockAsItemWithChance(World worldIn, BlockPos pos, PropertyHolder state, float amount, int fortune)
    {
        super.dropBlockAsItemWithChance(worldIn, pos, state, amount, fortune);
        // Two separate rolls of 0 to 14 added to 15 give 15 to 43 points, with middle values more
        // likely than the ends.
        int i = 15 + worldIn.random.nextInt(15) + worldIn.random.nextInt(15);
        this.dropExperience(worldIn, pos, i);
    }

    @Override
    public boolean isFullBlock()
    {
        return false;
    }

    @Override
    public int getRenderType()
    {
        return 3;
    }

    @Override
    public BlockRenderLayer getMobilityFlag()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public Item getItemStack(World worldIn, BlockPos pos)
    {
        // No pick item either, matching the empty drops.
        return null;
    }
}
