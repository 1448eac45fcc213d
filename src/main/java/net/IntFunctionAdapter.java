package net;

final class IntFunctionAdapter implements PositionScorer
{
    public int scoreLocation(Biome biome, BlockPos pos)
    {
        return biome.getFoliageColorAt(pos);
    }
}
