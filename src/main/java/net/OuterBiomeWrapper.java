/*
 * A BiomeWrapper that also holds a FlowerForestBiome2 reference and decorates by calling the
 * delegate biome's own decorate, not the delegate's world generator with this wrapper.
 */
package net;

import java.util.Random;

class OuterBiomeWrapper extends BiomeWrapper
{
    final FlowerForestBiome2 outer;
    
    OuterBiomeWrapper(final FlowerForestBiome2 outer, final int id, final Biome biome) {
        super(id, biome);
        this.outer = outer;
    }
    
    @Override
    public void decorate(final World world, final Random random, final BlockPos blockPos) {
        this.delegate.decorate(world, random, blockPos);
    }
}
