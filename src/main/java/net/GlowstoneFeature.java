package net;

import java.util.Random;

/**
 * A glowstone cluster hanging from the nether ceiling: it starts under netherrack and grows
 * downwards block by block, each new block touching exactly one glowstone block already there.
 */
public class GlowstoneFeature extends AbstractFeature {
    public GlowstoneFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        if (!worldIn.isAirBlock(position) || worldIn.getBlockState(position.up()).getBlockType() != Blocks.NETHERRACK) {
            return false;
        }

        worldIn.setBlockState(position, Blocks.GLOWSTONE.getDefaultState(), 2);

        for (int i = 0; i < 1500; ++i) {
            BlockPos pos = position.add(rand.nextInt(8) - rand.nextInt(8), -rand.nextInt(12), rand.nextInt(8) - rand.nextInt(8));

            if (!worldIn.isAirBlock(pos)) {
                continue;
            }

            int touching = 0;

            for (Direction side : Direction.VALUES) {
                if (worldIn.getBlockState(pos.offset(side)).getBlockType() == Blocks.GLOWSTONE) {
                    ++touching;
                }

                if (touching > 1) {
                    break;
                }
            }

            if (touching == 1) {
                worldIn.setBlockState(pos, Blocks.GLOWSTONE.getDefaultState(), 2);
            }
        }

        return true;
    }
}
