/*
 * Configures a biome whose integer variant switches between two behaviours. Variants 1 and 2 get
 * more water lakes, a lava lake, extra mushrooms, mossy boulders, mega trees, and a grass, podzol
 * or coarse dirt top picked by noise; other variants keep the inherited surface and grow only
 * spruce or taiga trees. The constructor sets counts on the shared worldGenerator. decorate places
 * boulders and fern clusters before calling Biome.decorate, and buildSurfaceDefault sets the top
 * and filler blocks before delegating to buildSurface. The tree and boulder features are static,
 * so every instance shares them.
 */
package net;

import java.util.Random;

public class GrassBiome extends Biome {
    private static final String MUTATED_NAME;

    // Decodes the name given to the mutated variant
    static {
        // Each character is XOR-ed with 127 combined with a key chosen by its position modulo 7,
        // so the key sequence repeats every seven characters; the interned result is later passed
        // to setName.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key = switch (i % 7) {
                case 0 -> 69;
                case 1 -> 83;
                case 2 -> 94;
                case 3 -> 76;
                case 4 -> 9;
                case 5 -> 33;
                default -> 17;
            };
            chars[i] = (char) (chars[i] ^ (127 ^ key));
        }
        MUTATED_NAME = new String(chars).intern();
    }

    private static final TaigaTreeFeature TAIGA_TREE = new TaigaTreeFeature();
    private static final SpruceTreeFeature SPRUCE_TREE = new SpruceTreeFeature(false);
    private static final MegaTreeFeature MEGA_TREE = new MegaTreeFeature(false, false);
    private static final MegaTreeFeature MEGA_TREE_VARIANT = new MegaTreeFeature(false, true);
    private static final BoulderFeature BOULDER = new BoulderFeature(Blocks.MOSSY_COBBLESTONE, 0);
    private int variant;

    public GrassBiome(int id, int variant) {
        super(id);
        this.variant = variant;
        this.monsterSpawns.add(new SpawnEntry(Mob2.class, 8, 4, 4));
        this.worldGenerator.extraCount = 10;
        // Only variants 1 and 2 set a lava lake count; every other value takes the else branch,
        // which leaves lavaLakeCount as Biome set it.
        if (variant == 1 || variant == 2) {
            this.worldGenerator.waterLakeCount = 7;
            this.worldGenerator.lavaLakeCount = 1;
            this.worldGenerator.mushroomCount = 3;
        } else {
            this.worldGenerator.waterLakeCount = 1;
            this.worldGenerator.mushroomCount = 1;
        }
    }

    @Override
    public GroundFeature pickRandomTreeType(Random rand) {
        // Variants 1 and 2 pick a mega tree on one draw in three. Variant 1 then gives MEGA_TREE
        // with chance 12 in 13 and MEGA_TREE_VARIANT otherwise, while variant 2 always gives
        // MEGA_TREE_VARIANT. The remaining draws give taiga one time in three, else spruce.
        if ((this.variant == 1 || this.variant == 2) && rand.nextInt(3) == 0) {
            if (this.variant != 2 && rand.nextInt(13) != 0) {
                return MEGA_TREE;
            }
            return MEGA_TREE_VARIANT;
        }
        if (rand.nextInt(3) == 0) {
            return TAIGA_TREE;
        }
        return SPRUCE_TREE;
    }

    @Override
    public AbstractFeature getGrassFeature(Random rand) {
        // nextInt(5) > 0 holds for 4 of the 5 values, so fern clusters are four times as common as
        // grass clusters.
        return rand.nextInt(5) > 0 ? new BlockClusterFeature(DirtType.FERN) : new BlockClusterFeature(DirtType.GRASS);
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos) {
        int i;
        int j;
        int k;
        BlockPos blockpos;
        if (this.variant == 1 || this.variant == 2) {
            // Places zero to two boulders per call, each at an offset of 8 to 23 on x and z and at
            // the surface height of that column.
            int count = rand.nextInt(3);
            for (k = 0; k < count; ++k) {
                blockpos = pos.add(rand.nextInt(16) + 8, 0, rand.nextInt(16) + 8);
                blockpos = worldIn.getHeight(blockpos);
                BOULDER.generate(worldIn, rand, blockpos);
            }
        }
        this.decorator.setPlantType(PlantType.FERN);
        k = 0;
        while (k < 7) {
            i = rand.nextInt(16) + 8;
            j = rand.nextInt(16) + 8;
            // y is drawn from 0 up to, but not including, the surface height plus 32, so with a
            // surface at 64 the cluster starts between 0 and 95.
            int y = rand.nextInt(worldIn.getHeight(pos.add(i, 0, j)).getY() + 32);
            this.decorator.generate(worldIn, rand, pos.add(i, y, j));
            ++k;
        }
        // The superclass decoration runs last, after the boulders and ferns.
        super.decorate(worldIn, rand, pos);
    }

    @Override
    public void buildSurfaceDefault(World world, Random rand, BlockStateMap blockStates, int x, int z, double noise) {
        if (this.variant == 1 || this.variant == 2) {
            this.topBlock = Blocks.GRASS.getDefaultState();
            this.fillerBlock = Blocks.DIRT.getDefaultState();
            // Noise above 1.75 gives coarse dirt, noise between -0.95 and 1.75 gives podzol, and
            // grass stays at or below -0.95; the checks must keep this order because the podzol
            // test also holds for high noise.
            if (noise > 1.75) {
                this.topBlock = Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.COARSE_DIRT);
            } else if (noise > -0.95) {
                this.topBlock = Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.PODZOL);
            }
        }
        this.buildSurface(world, rand, blockStates, x, z, noise);
    }

    @Override
    protected Biome createMutatedVariant(int id) {
        Biome mutatedBiome;
        // Only a biome whose id matches BIOME_32 gets a variant-2 mutation that keeps this biome's
        // height range; any other id uses the superclass mutation.
        if (this.biomeId == Biome.BIOME_32.biomeId) {
            mutatedBiome = new GrassBiome(id, 2).setBaseColor(5858897, true).setName(MUTATED_NAME).setWaterColor(5159473).setTemperatureDownfall(0.25f, 0.8f).setHeight(new Size2D(this.minHeight, this.maxHeight));
        } else {
            mutatedBiome = super.createMutatedVariant(id);
        }
        return mutatedBiome;
    }
}
