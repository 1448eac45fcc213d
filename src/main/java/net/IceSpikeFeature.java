package net;

import java.util.Random;

/**
 * A spike of packed ice on snow: a pointed column that narrows upwards, now and then a much
 * taller one, with its root reaching down into the ground.
 */
public class IceSpikeFeature extends AbstractFeature {
    public IceSpikeFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        while (worldIn.isAirBlock(position) && position.getY() > 2) {
            position = position.down();
        }

        if (worldIn.getBlockState(position).getBlockType() != Blocks.SNOW) {
            return false;
        }

        position = position.up(rand.nextInt(4));
        int height = 7 + rand.nextInt(4);
        int radius = height / 4 + rand.nextInt(2);

        if (radius > 1 && rand.nextInt(60) == 0) {
            position = position.up(10 + rand.nextInt(30));
        }

        for (int dy = 0; dy < height; ++dy) {
            // the radius shrinks linearly to nothing at the tip
            float r = (1.0F - (float) dy / (float) height) * radius;
            int reach = (int) Math.ceil(r);

            for (int dx = -reach; dx <= reach; ++dx) {
                for (int dz = -reach; dz <= reach; ++dz) {
                    float edge = (Math.abs(dx) - 0.25F) * (Math.abs(dx) - 0.25F) + (Math.abs(dz) - 0.25F) * (Math.abs(dz) - 0.25F);

                    if ((dx == 0 && dz == 0) || edge <= r * r) {
                        this.placeIce(worldIn, position.add(dx, dy, dz));

                        if (dy != 0 && reach > 1) {
                            this.placeIce(worldIn, position.add(dx, -dy, dz));
                        }
                    }
                }
            }
        }

        // the root: down through air, snow and ice until solid ground
        int root = Math.max(0, Math.min(radius - 1, 1));

        for (int dx = -root; dx <= root; ++dx) {
            for (int dz = -root; dz <= root; ++dz) {
                BlockPos pos = position.add(dx, -1, dz);

                for (int depth = 0; depth < 50 && pos.getY() > 50; ++depth) {
                    Block block = worldIn.getBlockState(pos).getBlockType();

                    if (!worldIn.isAirBlock(pos) && block != Blocks.DIRT && block != Blocks.SNOW && block != Blocks.ICE && block != Blocks.PACKED_ICE) {
                        break;
                    }

                    setBlock(worldIn, pos, Blocks.PACKED_ICE.getDefaultState());
                    pos = pos.down();
                }
            }
        }

        return true;
    }

    private void placeIce(World worldIn, BlockPos pos) {
        Block block = worldIn.getBlockState(pos).getBlockType();

        if (worldIn.isAirBlock(pos) || block == Blocks.DIRT || block == Blocks.SNOW || block == Blocks.ICE) {
            setBlock(worldIn, pos, Blocks.PACKED_ICE.getDefaultState());
        }
    }
}
