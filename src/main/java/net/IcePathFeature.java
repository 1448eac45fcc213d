package net;

import java.util.Random;

/**
 * A flat patch of packed ice let into the snowy ground, of up to the given radius.
 */
public class IcePathFeature extends AbstractFeature {
    private final int radius;

    public IcePathFeature(int radius) {
        super(false);
        this.radius = radius;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        while (worldIn.isAirBlock(position) && position.getY() > 2) {
            position = position.down();
        }

        if (worldIn.getBlockState(position).getBlockType() != Blocks.SNOW) {
            return false;
        }

        int r = this.radius > 2 ? rand.nextInt(this.radius - 1) + 2 : this.radius;

        for (int dx = -r; dx <= r; ++dx) {
            for (int dz = -r; dz <= r; ++dz) {
                if (dx * dx + dz * dz > r * r) {
                    continue;
                }

                for (int dy = -1; dy <= 1; ++dy) {
                    BlockPos pos = position.add(dx, dy, dz);
                    Block block = worldIn.getBlockState(pos).getBlockType();

                    if (block == Blocks.DIRT || block == Blocks.SNOW || block == Blocks.ICE) {
                        setBlock(worldIn, pos, Blocks.PACKED_ICE.getDefaultState());
                    }
                }
            }
        }

        return true;
    }
}
