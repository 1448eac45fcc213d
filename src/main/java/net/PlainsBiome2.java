/*
 * Defines a biome that adds a Mob spawn entry, grows mostly acacia trees, and mutates into a
 * HillGrassBiome that wraps itself with adjusted temperature and heights. Its decorate scatters
 * seven grass clusters before the inherited decoration.
 */
package net;

import java.util.Random;

public class PlainsBiome2 extends Biome {
    private static final AcaciaTreeFeature ACACIA_TREE = new AcaciaTreeFeature(false);

    protected PlainsBiome2(int id) {
        super(id);
        this.monsterSpawns.add(new SpawnEntry(Mob.class, 1, 2, 6));
        this.worldGenerator.extraCount = 1;
        this.worldGenerator.dandelionCount = 4;
        this.worldGenerator.waterLakeCount = 20;
    }

    @Override
    public GroundFeature pickRandomTreeType(Random rand) {
        // Four draws in five give an acacia tree; the fifth returns commonFlowerSpawn.
        if (rand.nextInt(5) > 0) {
            return ACACIA_TREE;
        }
        return this.commonFlowerSpawn;
    }

    @Override
    protected Biome createMutatedVariant(int id) {
        Biome mutated = new HillGrassBiome(id, this);
        // Temperature moves halfway toward 1.0, and each height is halved and then raised; for
        // example, minHeight 0.1 and maxHeight 0.2 become 0.35 and 1.3.
        mutated.baseTemperature = (this.baseTemperature + 1.0f) * 0.5f;
        mutated.minHeight = this.minHeight * 0.5f + 0.3f;
        mutated.maxHeight = this.maxHeight * 0.5f + 1.2f;
        return mutated;
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos) {
        this.decorator.setPlantType(PlantType.GRASS);
        int i = 0;
        while (i < 7) {
            int j = rand.nextInt(16) + 8;
            int k = rand.nextInt(16) + 8;
            // Each cluster's y is drawn below the surface height plus 32 at that column, with x
            // and z offsets of 8 to 23.
            int l = rand.nextInt(worldIn.getHeight(pos.add(j, 0, k)).getY() + 32);
            this.decorator.generate(worldIn, rand, pos.add(j, l, k));
            ++i;
        }
        super.decorate(worldIn, rand, pos);
    }
}
