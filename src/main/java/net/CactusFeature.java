package net;

import java.util.Random;

/**
 * Cacti on sand: columns of one to three blocks, each with air on all four sides.
 */
public class CactusFeature extends AbstractFeature {
    public CactusFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        for (int i = 0; i < 10; ++i) {
            BlockPos pos = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (!worldIn.isAirBlock(pos) || worldIn.getBlockState(pos.down()).getBlockType() != Blocks.SAND) {
                continue;
            }

            int height = 1 + rand.nextInt(rand.nextInt(3) + 1);

            for (int dy = 0; dy < height; ++dy) {
                BlockPos part = pos.up(dy);

                if (!worldIn.isAirBlock(part) || !this.freeAround(worldIn, part)) {
                    break;
                }

                worldIn.setBlockState(part, Blocks.CACTUS.getDefaultState(), 2);
            }
        }

        return true;
    }

    private boolean freeAround(World worldIn, BlockPos pos) {
        for (Direction side : Direction.HORIZONTALS) {
            if (!worldIn.isAirBlock(pos.offset(side))) {
                return false;
            }
        }

        return true;
    }
}
