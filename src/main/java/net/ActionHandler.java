/*
 * Picks the grass colour for a block: the BiomeColorizer.getItalicFont() sampler when it is set,
 * the mode code is non-zero and the biome is BIOME_6, otherwise the biome's own grass colour.
 */
package net;

final class ActionHandler implements ChunkSelector
{
    @Override
    public int evaluate(WorldAccessor blockAccess, BlockPos pos)
    {
        int mode = Flags.getModeCode();
        Biome biome = BiomeColorizer.resolveState(blockAccess, pos);

        // Use the custom colorizer for this biome when one is loaded
        if (BiomeColorizer.getItalicFont() != null && mode != 0 && biome == Biome.BIOME_6)
        {
            return BiomeColorizer.getItalicFont().sample(biome, pos);
        }
        else
        {
            // Any other biome, a zero mode or an unset sampler takes this branch.
            return biome.getGrassColorAt(pos);
        }
    }

    @Override
    public boolean isValid()
    {
        // Always false, whatever state BiomeColorizer is in.
        return false;
    }
}
