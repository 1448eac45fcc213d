/*
 * A BiomeWrapper tied to a FlowerForestBiome2 owner whose tree pick is a coin flip between two
 * shared FlowerForestBiome2 features.
 */
package net;

import java.util.Random;

class RandomVariantEntry extends BiomeWrapper {
    final FlowerForestBiome2 owner;

    RandomVariantEntry(final FlowerForestBiome2 owner, final int id, final Biome biome) {
        super(id, biome);
        this.owner = owner;
    }

    @Override
    public GroundFeature pickRandomTreeType(final Random random) {
        // nextBoolean makes each feature come back about half the time.
        if (random.nextBoolean()) {
            return FlowerForestBiome2.flowerFeature;
        }
        return FlowerForestBiome2.nullFeature;
    }
}
