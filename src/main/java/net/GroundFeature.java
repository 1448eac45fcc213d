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
        if (worldIn.getBlockState(pos).getBlockType() != Blocks.DIRT)
        {
            setBlock(worldIn, pos, Blocks.DIRT.getDefaultState());
        }
    }

    /** True when the block under pos is grass, dirt or farmland, the ground a tree grows from. */
    protected boolean isSoil(World worldIn, BlockPos pos)
    {
        Block block = worldIn.getBlockState(pos.down()).getBlockType();
        return block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.FARMLAND;
    }

    /** True when a trunk of the given height, with the given room around it above its foot, fits in the world. */
    protected boolean hasRoom(World worldIn, BlockPos pos, int height, int radius)
    {
        if (pos.getY() < 1 || pos.getY() + height + 1 > 256)
        {
            return false;
        }

        for (int dy = 0; dy <= height + 1; ++dy)
        {
            int r = dy == 0 ? 0 : radius;

            for (int dx = -r; dx <= r; ++dx)
            {
                for (int dz = -r; dz <= r; ++dz)
                {
                    if (!this.isValidGround(worldIn.getBlockState(pos.add(dx, dy, dz)).getBlockType()))
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /** Places a log where the tree may grow into the block there. */
    protected void placeLog(World worldIn, BlockPos pos, PropertyHolder state)
    {
        if (this.isValidGround(worldIn.getBlockState(pos).getBlockType()))
        {
            setBlock(worldIn, pos, state);
        }
    }

    /** Places a leaf block into air or other leaves only. */
    protected void placeLeaves(World worldIn, BlockPos pos, PropertyHolder state)
    {
        BlockBehavior material = worldIn.getBlockState(pos).getBlockType().getMaterial();

        if (material == BlockBehavior.INERT || material == BlockBehavior.LIQUID_BLOCK)
        {
            setBlock(worldIn, pos, state);
        }
    }

    /** A square layer of leaves around center; corners are left out at random when trimCorners is set. */
    protected void placeLeafLayer(World worldIn, Random rand, BlockPos center, int radius, PropertyHolder state, boolean trimCorners)
    {
        for (int dx = -radius; dx <= radius; ++dx)
        {
            for (int dz = -radius; dz <= radius; ++dz)
            {
                boolean corner = Math.abs(dx) == radius && Math.abs(dz) == radius && radius > 0;

                if (!corner || (trimCorners && rand.nextBoolean()))
                {
                    this.placeLeaves(worldIn, center.add(dx, 0, dz), state);
                }
            }
        }
    }

    /** A vine hanging on the side of the block next to it in the given direction. */
    protected static PropertyHolder vineFacing(Direction attachedTo)
    {
        int meta = attachedTo == Direction.SOUTH ? 1 : attachedTo == Direction.WEST ? 2 : attachedTo == Direction.NORTH ? 4 : 8;
        return Blocks.VINE.getStateFromMeta(meta);
    }
}
