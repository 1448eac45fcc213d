/*
 * Sets the surface block. When StructureComponent.getMarker() returns non-null, it chooses dirt
 * with probability 0.4 and grass otherwise; with a null marker it always chooses grass.
 */
package net;

import java.util.Random;

class RandomizedFeature extends SurfaceBuilder
{
    RandomizedFeature()
    {
    }

    @Override
    public void generateSurface(Random random, int x, int y, int z, boolean flag)
    {
        String marker = StructureComponent.getMarker();
        if (marker != null)
        {
            // nextFloat is uniform in [0, 1), so about 40% of calls pick dirt.
            if (random.nextFloat() < 0.4F)
            {
                this.block = Blocks.DIRT.getDefaultState();
            }
            else
            {
                this.block = Blocks.GRASS.getDefaultState();
            }

            return;
        }

        this.block = Blocks.GRASS.getDefaultState();
    }

    RandomizedFeature(FacingMapping mapping)
    {
        this();
    }
}
