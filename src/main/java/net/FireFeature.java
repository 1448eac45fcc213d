package net;

import java.util.Random;

/**
 * Fires on the nether ground: flames lit in air on top of netherrack around a point.
 */
public class FireFeature extends AbstractFeature {
    public FireFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        for (int i = 0; i < 64; ++i) {
            BlockPos pos = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(pos) && worldIn.getBlockState(pos.down()).getBlockType() == Blocks.NETHERRACK) {
                worldIn.setBlockState(pos, Blocks.FIRE.getDefaultState(), 2);
            }
        }

        return true;
    }
}
