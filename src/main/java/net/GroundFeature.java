package net;

import java.util.Random;

/**
 * Base class for features that check the ground before placing blocks.
 */
public abstract class GroundFeature extends AbstractFeature
{
    public GroundFeature(boolean strict)
    {
        super(strict);
    }

    protected boolean isValidGround(Block blockIn)
    {
        String marker = AbstractFeature.getMarker();
        BlockBehavior material = blockIn.getMaterial();

        // Without a marker only the first material and the first block are accepted
        if (marker == null)
        {
            return material == BlockBehavior.INERT || blockIn == Blocks.GRASS;
        }

        return material == BlockBehavior.INERT || material == BlockBehavior.LIQUID_BLOCK || blockIn == Blocks.GRASS || blockIn == Blocks.DIRT || blockIn == Blocks.LOG || blockIn == Blocks.LOG2 || blockIn == Blocks.SAPLING || blockIn == Blocks.VINE;
    }

    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
    }

    protected void replaceNonAir(World worldIn, BlockPos pos)
    {
        if (worldIn.getBlockState(pos).getBlock() != Blocks.DIRT)
        {
            setBlock(worldIn, pos, Blocks.DIRT.getDefaultState());
        }
    }
}
