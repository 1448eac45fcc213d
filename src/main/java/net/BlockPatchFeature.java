package net;

import java.util.Random;

/**
 * A patch of one plant block (tall grass, poppies...) on the grass around a point.
 */
public class BlockPatchFeature extends AbstractFeature {
    private final Block block;

    public BlockPatchFeature(Block block) {
        super(false);
        this.block = block;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        PropertyHolder state = this.block.getDefaultState();

        for (int i = 0; i < 32; ++i) {
            BlockPos pos = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(pos) && pos.getY() < 255 && this.block.isBlockSolid(worldIn, pos)) {
                worldIn.setBlockState(pos, state, 2);
            }
        }

        return true;
    }
}
