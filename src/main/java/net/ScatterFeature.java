/*
 * Scatters pumpkins: each of 64 tries offsets the position by -7..7 in x and z and -3..3 in y, and
 * places one only where the pumpkin can stay and grass lies below.
 */
package net;

import java.util.Random;

public class ScatterFeature extends AbstractFeature {
    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        for (int i = 0; i < 64; i++) {
            BlockPos node = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            // Only place where the block below is the host block
            if (Blocks.PUMPKIN.canPlaceBlockAt(worldIn, node) && worldIn.getBlockState(node.down()).getBlockType() == Blocks.GRASS) {
                worldIn.setBlockState(node, Blocks.PUMPKIN.getDefaultState(), 2);
            }
        }

        return true;
    }
}
