package net;

import java.util.Random;

/**
 * A spring in a cave wall: water let into stone that encloses it from above, below and on three
 * sides, left open on one side so that it runs out.
 */
public class WaterSpringFeature extends AbstractFeature {
    public WaterSpringFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        if (worldIn.getBlockState(position.up()).getBlockType() != Blocks.STONE
                || worldIn.getBlockState(position.down()).getBlockType() != Blocks.STONE) {
            return false;
        }

        Block here = worldIn.getBlockState(position).getBlockType();

        if (here != Blocks.STONE && !worldIn.isAirBlock(position)) {
            return false;
        }

        int stone = 0;
        int air = 0;

        for (Direction side : Direction.HORIZONTALS) {
            BlockPos pos = position.offset(side);

            if (worldIn.getBlockState(pos).getBlockType() == Blocks.STONE) {
                ++stone;
            } else if (worldIn.isAirBlock(pos)) {
                ++air;
            }
        }

        if (stone != 3 || air != 1) {
            return false;
        }

        worldIn.setBlockState(position, Blocks.FLOWING_WATER.getDefaultState(), 2);
        worldIn.scheduleUpdate(position, Blocks.FLOWING_WATER, 0);
        return true;
    }
}
