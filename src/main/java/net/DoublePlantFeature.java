package net;

import java.util.Random;

/**
 * A patch of two-block-tall plants (sunflowers, lilacs, tall grass, large ferns, rose bushes,
 * peonies); the biome sets the kind before each patch.
 */
public class DoublePlantFeature extends AbstractFeature {
    private static final int UPPER_HALF = 8;
    private PlantType type = PlantType.GRASS;

    public DoublePlantFeature() {
        super(false);
    }

    public void setPlantType(PlantType type) {
        this.type = type;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        boolean placed = false;

        for (int i = 0; i < 64; ++i) {
            BlockPos pos = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(pos) && worldIn.isAirBlock(pos.up()) && pos.getY() < 254 && Blocks.DOUBLE_PLANT.canPlaceBlockAt(worldIn, pos)) {
                worldIn.setBlockState(pos, Blocks.DOUBLE_PLANT.getStateFromMeta(this.type.getMeta()), 2);
                worldIn.setBlockState(pos.up(), Blocks.DOUBLE_PLANT.getStateFromMeta(UPPER_HALF), 2);
                placed = true;
            }
        }

        return placed;
    }
}
