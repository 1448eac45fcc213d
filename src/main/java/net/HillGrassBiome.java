/*
 * Wraps a base biome with its own generation counts and a surface chosen by noise, and replaces
 * the inherited decoration with a single worldGenerator.populate pass.
 */
package net;

import java.util.Random;

public class HillGrassBiome
extends BiomeWrapper {
    public HillGrassBiome(int id, Biome baseBiome) {
        super(id, baseBiome);
        this.worldGenerator.extraCount = 2;
        this.worldGenerator.dandelionCount = 2;
        this.worldGenerator.waterLakeCount = 5;
    }

    @Override
    public void buildSurfaceDefault(World worldIn, Random rand, BlockStateMap chunkPrimerIn, int x, int z, double stoneNoise) {
        this.topBlock = Blocks.GRASS.getDefaultState();
        this.fillerBlock = Blocks.DIRT.getDefaultState();
        // Above 1.75 both the top and filler are stone. Between -0.5 and 1.75 the top is coarse
        // dirt over dirt, and at or below -0.5 it stays grass over dirt.
        if (stoneNoise > 1.75) {
            this.topBlock = Blocks.STONE.getDefaultState();
            this.fillerBlock = Blocks.STONE.getDefaultState();
        } else if (stoneNoise > -0.5) {
            this.topBlock = Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.COARSE_DIRT);
        }
        this.buildSurface(worldIn, rand, chunkPrimerIn, x, z, stoneNoise);
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos) {
        // There is no call to super.decorate, so the populate pass is the only decoration this
        // biome gets.
        this.worldGenerator.populate(worldIn, rand, this, pos);
    }
}
