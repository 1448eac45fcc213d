package net;

import java.util.Random;

/**
 * Sugar cane at the water's edge: stalks of one to three blocks on grass, dirt or sand beside water.
 */
public class SugarCaneFeature extends AbstractFeature {
    public SugarCaneFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        for (int i = 0; i < 20; ++i) {
            BlockPos pos = position.add(rand.nextInt(4) - rand.nextInt(4), 0, rand.nextInt(4) - rand.nextInt(4));

            if (!worldIn.isAirBlock(pos) || !this.besideWater(worldIn, pos.down())) {
                continue;
            }

            Block ground = worldIn.getBlockState(pos.down()).getBlockType();

            if (ground != Blocks.GRASS && ground != Blocks.DIRT && ground != Blocks.SAND) {
                continue;
            }

            int height = 1 + rand.nextInt(rand.nextInt(3) + 1);

            for (int dy = 0; dy < height && worldIn.isAirBlock(pos.up(dy)); ++dy) {
                worldIn.setBlockState(pos.up(dy), Blocks.REEDS.getDefaultState(), 2);
            }
        }

        return true;
    }

    private boolean besideWater(World worldIn, BlockPos pos) {
        for (Direction side : Direction.HORIZONTALS) {
            if (worldIn.getBlockState(pos.offset(side)).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
                return true;
            }
        }

        return false;
    }
}
