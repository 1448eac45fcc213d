package net;

import java.util.Random;

/**
 * A small pool in the desert: a basin of water set in sandstone on a sandy surface.
 */
public class SeaPatchFeature extends AbstractFeature {
    public SeaPatchFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        while (worldIn.isAirBlock(position) && position.getY() > 2) {
            position = position.down();
        }

        if (worldIn.getBlockState(position).getBlockType() != Blocks.SAND) {
            return false;
        }

        // the ground around must be level sand with air above it
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                if (worldIn.isAirBlock(position.add(dx, -1, dz)) || !worldIn.isAirBlock(position.add(dx, 1, dz))) {
                    return false;
                }
            }
        }

        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                boolean rim = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                BlockPos pos = position.add(dx, 0, dz);
                worldIn.setBlockState(pos.down(), Blocks.SANDSTONE.getDefaultState(), 2);
                worldIn.setBlockState(pos, rim ? Blocks.SANDSTONE.getDefaultState() : Blocks.FLOWING_WATER.getDefaultState(), 2);

                if (rim && (dx + dz) % 2 == 0) {
                    worldIn.setBlockState(pos.up(), Blocks.STONE_SLAB.getStateFromMeta(1), 2);
                }
            }
        }

        return true;
    }
}
