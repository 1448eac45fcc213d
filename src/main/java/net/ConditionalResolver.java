/*
 * Returns a color value for a block position from its biome. It takes the value from the primary
 * sampler when one is available, otherwise from a reflected method or from the biome's own
 * grassColor field.
 */
package net;

final class ConditionalResolver implements ChunkSelector {

    @Override
    public int evaluate(WorldAccessor blockAccess, BlockPos blockPos) {
        final boolean isCustom = ModeState.computeCode() != 0;
        Biome biome = BiomeColorizer.resolveState(blockAccess, blockPos);

        if (!isCustom || BiomeColorizer.getPrimaryFont() != null)
            return BiomeColorizer.getPrimaryFont().sample(biome, blockPos);
        // Reached only when ModeState.computeCode() is non-zero and no primary sampler is set.
        if (ReflectionUtil.methodRef.hasMethod()) {
            return ReflectionUtil.invokeInt(biome, ReflectionUtil.methodRef);
        }
        return biome.grassColor;
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
