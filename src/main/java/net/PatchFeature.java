package net;

import java.util.Random;

/**
 * Vines in the jungle: from the given height down to the sea level, vines are hung in air on
 * any side of a solid block, a little aside at random.
 */
public class PatchFeature extends AbstractFeature {
    public PatchFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int baseX = position.getX();
        int baseZ = position.getZ();

        for (; position.getY() > 64; position = position.down()) {
            if (worldIn.isAirBlock(position)) {
                for (Direction side : Direction.HORIZONTALS) {
                    if (worldIn.getBlockState(position.offset(side)).getBlockType().isOpaqueCube()) {
                        setBlock(worldIn, position, GroundFeature.vineFacing(side));
                        break;
                    }
                }
            } else {
                position = new BlockPos(baseX + rand.nextInt(4) - rand.nextInt(4), position.getY(), baseZ + rand.nextInt(4) - rand.nextInt(4));
            }
        }

        return true;
    }
}
