package net;

/** Grass, foliage and water colours at a position, averaged over the biomes of the 3x3 columns around it. */
public class BiomeColorHelper {
    private interface ColorOf {
        int of(Biome biome, BlockPos pos);
    }

    private static int average(WorldAccessor world, BlockPos pos, ColorOf color) {
        int red = 0;
        int green = 0;
        int blue = 0;
        for (BlockPos at : BlockPos.getAllInBox(pos.add(-1, 0, -1), pos.add(1, 0, 1))) {
            int rgb = color.of(world.getBiome(at), at);
            red += (rgb & 0xFF0000) >> 16;
            green += (rgb & 0x00FF00) >> 8;
            blue += rgb & 0x0000FF;
        }
        return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
    }

    public static int getGrassColorAtPos(WorldAccessor world, BlockPos pos) {
        return average(world, pos, Biome::getGrassColorAt);
    }

    public static int getFoliageColorAtPos(WorldAccessor world, BlockPos pos) {
        return average(world, pos, Biome::getFoliageColorAt);
    }

    public static int getWaterColorAtPos(WorldAccessor world, BlockPos pos) {
        return average(world, pos, (biome, at) -> biome.waterColor);
    }
}
