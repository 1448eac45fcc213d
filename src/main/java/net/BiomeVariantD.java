package net;

import java.util.Random;

/**
 * The mountains: bare rock shows on the steepest parts, spruces grow among the oaks (more of them
 * on the wooded kind), and emerald ore and silverfish stone lie in the rock.
 */
public class BiomeVariantD extends Biome {
    private static final SpruceTreeFeature SPRUCE_TREE = new SpruceTreeFeature(false);
    private static final AbstractFeature SILVERFISH_STONE = new BlobLineFeature(Blocks.MONSTER_EGG.getDefaultState(), 9);
    private final boolean wooded;

    protected BiomeVariantD(int id, boolean wooded) {
        super(id);
        this.wooded = wooded;

        if (wooded) {
            this.worldGenerator.extraCount = 3;
        }
    }

    @Override
    public GroundFeature pickRandomTreeType(Random rand) {
        return rand.nextInt(3) > 0 ? SPRUCE_TREE : super.pickRandomTreeType(rand);
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos) {
        super.decorate(worldIn, rand, pos);
        int count = 3 + rand.nextInt(6);

        for (int i = 0; i < count; ++i) {
            BlockPos orePos = pos.add(rand.nextInt(16), rand.nextInt(28) + 4, rand.nextInt(16));

            if (worldIn.getBlockState(orePos).getBlockType() == Blocks.STONE) {
                worldIn.setBlockState(orePos, Blocks.EMERALD_ORE.getDefaultState(), 2);
            }
        }

        for (int i = 0; i < 7; ++i) {
            SILVERFISH_STONE.generate(worldIn, rand, pos.add(rand.nextInt(16), rand.nextInt(64), rand.nextInt(16)));
        }
    }

    @Override
    public void buildSurfaceDefault(World worldIn, Random rand, BlockStateMap chunkPrimerIn, int x, int z, double noiseVal) {
        this.topBlock = Blocks.GRASS.getDefaultState();
        this.fillerBlock = Blocks.DIRT.getDefaultState();

        // the rough parts of the wooded kind keep their soil, elsewhere rock comes through
        if ((noiseVal < -1.0D || noiseVal > 2.0D) && !(this.wooded && noiseVal < 2.5D)) {
            this.topBlock = Blocks.STONE.getDefaultState();
            this.fillerBlock = Blocks.STONE.getDefaultState();
        }

        this.buildSurface(worldIn, rand, chunkPrimerIn, x, z, noiseVal);
    }
}
