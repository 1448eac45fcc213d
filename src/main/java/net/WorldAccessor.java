package net;

public interface WorldAccessor {
    TileEntityBase getBlockEntity(BlockPos pos);

    int getLightLevel(BlockPos pos, int lightValue);

    PropertyHolder getBiome(BlockPos pos);

    boolean isAirAt(BlockPos pos);

    Biome getBlockState(BlockPos pos);

    boolean isClient();

    int getRedstonePower(BlockPos pos, Direction direction);

    OptionKind getWorldData();

}
