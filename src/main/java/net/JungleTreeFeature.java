package net;

import java.util.Random;

/**
 * The jungle bush: a single log on the ground under a low mound of leaves.
 */
public class JungleTreeFeature extends GroundFeature {
    private final PropertyHolder log;
    private final PropertyHolder leaves;

    public JungleTreeFeature(PropertyHolder log, PropertyHolder leaves) {
        super(false);
        this.log = log;
        this.leaves = leaves;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        // settle on the ground under air and leaves
        while (position.getY() > 0) {
            BlockBehavior material = worldIn.getBlockState(position).getBlockType().getMaterial();

            if (material != BlockBehavior.INERT && material != BlockBehavior.LIQUID_BLOCK) {
                break;
            }

            position = position.down();
        }

        Block ground = worldIn.getBlockState(position).getBlockType();

        if (ground != Blocks.GRASS && ground != Blocks.DIRT) {
            return false;
        }

        position = position.up();
        setBlock(worldIn, position, this.log);

        for (int dy = 0; dy <= 2; ++dy) {
            int radius = 2 - dy;

            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    if (Math.abs(dx) != radius || Math.abs(dz) != radius || rand.nextInt(2) == 0) {
                        BlockPos pos = position.add(dx, dy, dz);

                        if (!worldIn.getBlockState(pos).getBlockType().isOpaqueCube()) {
                            setBlock(worldIn, pos, this.leaves);
                        }
                    }
                }
            }
        }

        return true;
    }
}
