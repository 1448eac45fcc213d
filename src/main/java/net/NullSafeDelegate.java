/*
 * Evaluates through BiomeColorizer's emoji font. When the mode code is nonzero and the font is
 * null, it returns ColorLookup2's water color instead.
 */
package net;

final class NullSafeDelegate implements ChunkSelector
{
    @Override
    public int evaluate(WorldAccessor world, BlockPos pos)
    {
        return CachedMethod.getModeCode() == 0 ? BiomeColorizer.getEmojiFont().evaluate(world, pos) : (BiomeColorizer.getEmojiFont() == null ? ColorLookup2.getWaterColor() : BiomeColorizer.getEmojiFont().evaluate(world, pos));
    }

    @Override
    public boolean isValid()
    {
        return BiomeColorizer.getEmojiFont() == null;
    }
}
