/*
 * Builds a forest-type biome whose behaviour depends on an integer variant fixed at construction.
 * The constructor sets decorator counts, colours, climate and spawns, and each overridden hook
 * branches on the same value to choose trees, flowers, grass colour and decoration. Variant 3
 * plants its own tree grid before the shared double-plant pass and the superclass pass. Mutation
 * either builds a new variant-1 instance or wraps this biome, depending on its id.
 */
package net;

import java.util.Random;

public class FlowerForestBiome2 extends Biome
{
    /**
     * The code tests the values 0 to 3; any other value keeps only the shared defaults.
     */
    private int variant;
    protected static final ForestTreeFeature flowerFeature = new ForestTreeFeature(false, true);
    protected static final ForestTreeFeature nullFeature = new ForestTreeFeature(false, false);
    protected static final CanopyTreeFeature treeFeature2 = new CanopyTreeFeature(false);
    private static final String name5 = "".intern();

    public FlowerForestBiome2(int id, int variantIn)
    {
        super(id);
        this.variant = variantIn;
        this.worldGenerator.extraCount = 10;
        this.worldGenerator.waterLakeCount = 2;

        if (this.variant == 1)
        {
            this.worldGenerator.extraCount = 6;
            this.worldGenerator.dandelionCount = 100;
            this.worldGenerator.waterLakeCount = 1;
        }

        this.setWaterColor(5159473);
        this.setTemperatureDownfall(0.7F, 0.8F);

        if (this.variant == 2)
        {
            this.foliageColor = 353825;
            this.baseColor = 3175492;
            this.setTemperatureDownfall(0.6F, 0.6F);
        }

        if (this.variant == 0)
        {
            this.monsterSpawns.add(new SpawnEntry(Mob2.class, 5, 4, 4));
        }

        if (this.variant == 3)
        {
            this.worldGenerator.extraCount = -999;
        }
    }

    /**
     * Sets the color of this biome
     */
    @Override
    protected Biome setBaseColor(int colorIn, boolean overrideAlpha)
    {
        // Variant 2 skips the superclass and resets foliage to a fixed colour. When overrideAlpha
        // is set, that colour is halved per channel, because masking off each channel's low bit
        // before the shift stops bits moving between channels.
        if (this.variant == 2)
        {
            this.foliageColor = 353825;
            this.baseColor = colorIn;

            if (overrideAlpha)
            {
                this.foliageColor = (this.foliageColor & 16711422) >> 1;
            }

            return this;
        }
        else
        {
            return super.setBaseColor(colorIn, overrideAlpha);
        }
    }

    @Override
    public GroundFeature pickRandomTreeType(Random rand)
    {
        // Variant 3 takes treeFeature2 on two of three rolls and otherwise falls through. Variant
        // 2 always gets nullFeature, and other variants get treeFeature on four of five rolls.
        return this.variant == 3 && rand.nextInt(3) > 0 ? treeFeature2 : (this.variant != 2 && rand.nextInt(5) != 0 ? this.treeFeature : nullFeature);
    }

    @Override
    public FlowerType getFlowerType(Random rand, BlockPos pos)
    {
        if (this.variant == 1)
        {
            // Sampling at x/48 and z/48 makes the flower type change slowly across blocks. (1+n)/2
            // maps noise n in -1..1 onto 0..1, and the 0.9999 clamp keeps the index below the
            // array length; with 10 types, for example, the index is at most 9.
            double noise = MathHelper.clamp((1.0D + DETAIL_NOISE.noise((double)pos.getX() / 48.0D, (double)pos.getZ() / 48.0D)) / 2.0D, 0.0D, 0.9999D);
            FlowerType flowerType = FlowerType.values()[(int)(noise * (double)FlowerType.values().length)];
            return flowerType == FlowerType.BLUE_ORCHID ? FlowerType.POPPY : flowerType;
        }
        else
        {
            return super.getFlowerType(rand, pos);
        }
    }

    /**
     * Lays out a 4x4 grid of trees for variant 3, then scatters double plants.
     */
    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        if (this.variant == 3)
        {
            for (int k = 0; k < 4; ++k)
            {
                for (int l = 0; l < 4; ++l)
                {
                    // Cells are 4 blocks apart with 0 to 2 blocks of jitter, so offsets run from 9
                    // (k=0) to 23 (k=3).
                    int x = k * 4 + 1 + 8 + rand.nextInt(3);
                    int z = l * 4 + 1 + 8 + rand.nextInt(3);
                    BlockPos treePos = worldIn.getHeight(pos.add(x, 0, z));

                    if (rand.nextInt(20) == 0)
                    {
                        TreeGenerator bigTree = new TreeGenerator(false);
                        bigTree.generate(worldIn, rand, treePos);
                    }
                    else
                    {
                        GroundFeature tree = this.pickRandomTreeType(rand);
                        tree.reset();

                        if (tree.generate(worldIn, rand, treePos))
                        {
                            tree.decorate(worldIn, rand, treePos);
                        }
                    }
                }
            }
        }

        // Ranges from -3 to 1, so four of five rolls place no double plants and at most one is
        // placed. Variant 1's +2 shifts the range to -1..3.
        int i = rand.nextInt(5) - 3;

        if (this.variant == 1)
        {
            i += 2;
        }

        for (int j = 0; j < i; ++j)
        {
            int type = rand.nextInt(3);

            if (type == 0)
            {
                decorator.setPlantType(PlantType.SYRINGA);
            }
            else if (type == 1)
            {
                decorator.setPlantType(PlantType.ROSE);
            }
            else if (type == 2)
            {
                decorator.setPlantType(PlantType.PAEONIA);
            }

            for (int attempt = 0; attempt < 5; ++attempt)
            {
                int dx = rand.nextInt(16) + 8;
                int dz = rand.nextInt(16) + 8;
                // The height bound is the surface Y plus 32, so tries may land above ground. The
                // loop stops at the first try the decorator accepts, with at most five tries.
                int y = rand.nextInt(worldIn.getHeight(pos.add(dx, 0, dz)).getY() + 32);

                if (decorator.generate(worldIn, rand, new BlockPos(pos.getX() + dx, y, pos.getZ() + dz)))
                {
                    break;
                }
            }
        }

        super.decorate(worldIn, rand, pos);
    }

    @Override
    public int getGrassColorAt(BlockPos pos)
    {
        int i = super.getGrassColorAt(pos);
        // Since + binds before >>, this averages the base colour with a fixed colour per channel.
        // Clearing each low bit lets a carry land in the freed bit, and the shift moves it back.
        return this.variant == 3 ? (i & 16711422) + 2634762 >> 1 : i;
    }

    @Override
    protected Biome createMutatedVariant(int id)
    {
        // The mutation gets a higher max height. Its setBaseColor call takes the superclass path
        // because its variant is 1.
        if (this.biomeId == Biome.BIOME_4.biomeId)
        {
            FlowerForestBiome2 mutated = new FlowerForestBiome2(id, 1);
            mutated.setHeight(new Size2D(this.minHeight, this.maxHeight + 0.2F));
            mutated.setName(name5);
            mutated.setBaseColor(6976549, true);
            mutated.setWaterColor(8233509);
            return mutated;
        }
        else
        {
            return this.biomeId != Biome.BIOME_27.biomeId && this.biomeId != Biome.BIOME_28.biomeId ? new OuterBiomeWrapper(this, id, this) : new RandomVariantEntry(this, id, this);
        }
    }
}
