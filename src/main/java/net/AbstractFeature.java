/*
 * Abstract base for world features: subclasses implement generate and write blocks through
 * setBlock, whose update flag is chosen by the strict setting fixed at construction. A static
 * marker, shared by every feature and set to an empty string when the class loads, gates those
 * writes.
 */
package net;

import java.util.Random;

/**
 * Base class for features that place blocks in the world.
 */
public abstract class AbstractFeature
{
    private static String marker;
    private final boolean strict;

    static
    {
        if (getMarker() == null)
        {
            setMarker("");
        }
    }

    public AbstractFeature()
    {
        this(false);
    }

    public AbstractFeature(boolean strict)
    {
        this.strict = strict;
    }

    public abstract boolean generate(World worldIn, Random rand, BlockPos pos);

    public void reset()
    {
    }

    protected void setBlock(World worldIn, BlockPos pos, PropertyHolder state)
    {
        // Calling setMarker(null) later turns every setBlock into a no-op.
        if (getMarker() == null)
        {
            return;
        }

        if (strict)
        {
            worldIn.setBlockState(pos, state, 3);
        }
        else
        {
            worldIn.setBlockState(pos, state, 2);
        }
    }

    public static void setMarker(String marker)
    {
        AbstractFeature.marker = marker;
    }

    public static String getMarker()
    {
        return marker;
    }
}
