package net;

import java.util.Random;

/**
 * A lava spring in the nether: lava let into netherrack, either hidden inside the rock (enclosed
 * on all sides) or in a wall that is open on one side so that it runs out.
 */
public class LavaSpringFeature extends AbstractFeature {
    private final Block lava;
    private final boolean insideRock;

    public LavaSpringFeature(Block lava, boolean insideRock) {
        super(false);
        this.lava = lava;
        this.insideRock = insideRock;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        if (worldIn.getBlockState(position.up()).getBlockType() != Blocks.NETHERRACK) {
            return false;
        }

        if (!worldIn.isAirBlock(position) && worldIn.getBlockState(position).getBlockType() != Blocks.NETHERRACK) {
            return false;
        }

        int rock = 0;
        int air = 0;

        for (Direction side : Direction.VALUES) {
            if (side == Direction.UP) {
                continue;
            }

            BlockPos pos = position.offset(side);

            if (worldIn.getBlockState(pos).getBlockType() == Blocks.NETHERRACK) {
                ++rock;
            } else if (worldIn.isAirBlock(pos)) {
                ++air;
            }
        }

        boolean fits = this.insideRock ? rock == 5 && air == 0 : rock == 4 && air == 1;

        if (!fits) {
            return false;
        }

        worldIn.setBlockState(position, this.lava.getDefaultState(), 2);
        worldIn.scheduleUpdate(position, this.lava, 0);
        return true;
    }
}
