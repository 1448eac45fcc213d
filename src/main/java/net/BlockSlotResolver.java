/*
 * Chooses a colour value for a block position: the sampler from BiomeColorizer is used only when
 * it exists, the mode is 0 and the biome is BIOME_6, and in every other case the biome answers
 * with its own getFoliageColorAt.
 */
package net;

final class BlockSlotResolver implements ChunkSelector
{
    @Override
    public int evaluate(final WorldAccessor world, final BlockPos blockPos) {
        final int mode = CachedMethod.getMode();
        final Biome biome = BiomeColorizer.resolveState(world, blockPos);
        if (BiomeColorizer.getBoldFont() != null && mode == 0 && biome == Biome.BIOME_6) {
            return BiomeColorizer.getBoldFont().sample(biome, blockPos);
        }
        return biome.getFoliageColorAt(blockPos);
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
