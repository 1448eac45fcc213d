package net;

import java.util.Random;

/**
 * A boulder on the ground: three round lumps of the given block (mossy cobblestone in the taiga),
 * each a little aside from the one before.
 */
public class BoulderFeature extends AbstractFeature {
    private final Block block;
    private final int startRadius;

    public BoulderFeature(Block block, int startRadius) {
        super(false);
        this.block = block;
        this.startRadius = startRadius;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        // settle on the ground
        while (position.getY() > 3) {
            if (!worldIn.isAirBlock(position.down())) {
                Block ground = worldIn.getBlockState(position.down()).getBlockType();

                if (ground == Blocks.GRASS || ground == Blocks.DIRT || ground == Blocks.STONE) {
                    break;
                }
            }

            position = position.down();
        }

        if (position.getY() <= 3) {
            return false;
        }

        for (int lump = 0; lump < 3; ++lump) {
            int rx = this.startRadius + rand.nextInt(2);
            int ry = this.startRadius + rand.nextInt(2);
            int rz = this.startRadius + rand.nextInt(2);
            double limit = (rx + ry + rz) / 3.0D + 0.5D;

            for (int dx = -rx; dx <= rx; ++dx) {
                for (int dy = -ry; dy <= ry; ++dy) {
                    for (int dz = -rz; dz <= rz; ++dz) {
                        if (dx * dx + dy * dy + dz * dz <= limit * limit) {
                            worldIn.setBlockState(position.add(dx, dy, dz), this.block.getDefaultState(), 4);
                        }
                    }
                }
            }

            int spread = this.startRadius + 1;
            position = position.add(rand.nextInt(spread * 2 + 1) - spread, -rand.nextInt(2), rand.nextInt(spread * 2 + 1) - spread);
        }

        return true;
    }
}
