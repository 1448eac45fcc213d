package net;

import java.util.Random;

/**
 * The badlands: red sand over hills of hardened clay laid in coloured bands, dead bushes, cacti
 * and sugar cane; the wooded kind has soil and trees on its high ground, the eroded kind shows its
 * clay bands up to the top.
 */
public class BiomeVariantQ extends Biome {
    /** Stained clay colours of the bands, from the bottom up; -1 is plain hardened clay. */
    private static final int[] BAND_COLOURS = new int[]{1, -1, 4, -1, -1, 14, 1, 0, -1, 12, 1, -1, 8, 4, -1, -1};
    private final boolean eroded;
    private final boolean wooded;

    protected BiomeVariantQ(int id, boolean eroded, boolean wooded) {
        super(id);
        this.eroded = eroded;
        this.wooded = wooded;
        this.setTemperatureDownfall(2.0F, 0.0F);
        this.disableRain();
        this.monsterSpawns.clear();
        this.topBlock = Blocks.SAND.getStateFromMeta(1);
        this.fillerBlock = Blocks.STAINED_HARDENED_CLAY.getStateFromMeta(1);
        this.worldGenerator.extraCount = wooded ? 5 : -999;
        this.worldGenerator.lavaLakeCount = 20;
        this.worldGenerator.mushroomCount2 = 3;
        this.worldGenerator.cactusCount = 5;
        this.worldGenerator.dandelionCount = 0;
    }

    @Override
    public GroundFeature pickRandomTreeType(Random rand) {
        return this.commonFlowerSpawn;
    }

    @Override
    public void buildSurfaceDefault(World worldIn, Random rand, BlockStateMap chunkPrimerIn, int x, int z, double noiseVal) {
        this.buildSurface(worldIn, rand, chunkPrimerIn, x, z, noiseVal);
        int localX = x & 15;
        int localZ = z & 15;
        boolean top = true;

        // the filler that buildSurface laid (and the rock under the top of the column) becomes clay bands
        for (int y = 255; y > worldIn.getSeaLevel() - 8; --y) {
            Block block = chunkPrimerIn.getStateAt(localZ, y, localX).getBlockType();

            if (block.getMaterial() == BlockBehavior.INERT || block == Blocks.WATER) {
                top = true;
                continue;
            }

            if (top && !this.eroded && block == Blocks.SAND) {
                if (this.wooded && y > 86) {
                    chunkPrimerIn.setStateAt(localZ, y, localX, Blocks.GRASS.getDefaultState());
                }

                top = false;
                continue;
            }

            top = false;

            if (block == Blocks.STAINED_HARDENED_CLAY || block == Blocks.STONE || (this.eroded && block == Blocks.SAND)) {
                int colour = BAND_COLOURS[Math.floorMod(y + (int) (noiseVal * 2.0D), BAND_COLOURS.length)];
                chunkPrimerIn.setStateAt(localZ, y, localX, colour < 0 ? Blocks.HARDENED_CLAY.getDefaultState() : Blocks.STAINED_HARDENED_CLAY.getStateFromMeta(colour));
            }
        }
    }
}
