package net;

import java.util.Random;

/**
 * A spring of one liquid (flowing water or lava) in a cave wall: the liquid let into stone that
 * encloses it from above, below and on three sides, left open on one side so that it runs out.
 */
public class BlockPatchFeature extends AbstractFeature {
    private final Block block;

    public BlockPatchFeature(Block block) {
        super(false);
        this.block = block;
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

        worldIn.setBlockState(position, this.block.getDefaultState(), 2);
        worldIn.scheduleUpdate(position, this.block, 0);
        return true;
    }
}
