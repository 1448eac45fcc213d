/*
 * Exposes per-position world queries such as block state, biome, light and redstone power, plus
 * world-wide client and data lookups.
 */
package net;

public interface WorldAccessor {
    TileEntityBase getBlockEntity(BlockPos pos);

    int getLightLevel(BlockPos pos, int lightValue);

    Biome getBiome(BlockPos pos);

    boolean isAirAt(BlockPos pos);

    PropertyHolder getBlockState(BlockPos pos);

    boolean isClient();

    int getRedstonePower(BlockPos pos, Direction direction);

    OptionKind getWorldData();

}
