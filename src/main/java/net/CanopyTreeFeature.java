package net;

import java.util.Random;

/**
 * The dark oak of the roofed forest: a short trunk two blocks wide that may lean a little, under
 * a broad flat canopy.
 */
public class CanopyTreeFeature extends GroundFeature {
    private static final PropertyHolder LOG = Blocks.LOG2.getStateFromMeta(Strings2.DARK_OAK.getMetadata() - 4);
    private static final PropertyHolder LEAVES = Blocks.LEAVES2.getStateFromMeta(Strings2.DARK_OAK.getMetadata() - 4);

    public CanopyTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int height = 6 + rand.nextInt(4);

        if (position.getY() < 1 || position.getY() + height + 2 > 256) {
            return false;
        }

        for (int dx = 0; dx <= 1; ++dx) {
            for (int dz = 0; dz <= 1; ++dz) {
                BlockPos pos = position.add(dx, 0, dz);

                if (!this.isSoil(worldIn, pos) || !this.isValidGround(worldIn.getBlockState(pos).getBlockType())) {
                    return false;
                }
            }
        }

        for (int dy = 1; dy <= height + 1; ++dy) {
            for (int dx = -1; dx <= 2; ++dx) {
                for (int dz = -1; dz <= 2; ++dz) {
                    if (!this.isValidGround(worldIn.getBlockState(position.add(dx, dy, dz)).getBlockType())) {
                        return false;
                    }
                }
            }
        }

        for (int dx = 0; dx <= 1; ++dx) {
            for (int dz = 0; dz <= 1; ++dz) {
                this.replaceNonAir(worldIn, position.add(dx, -1, dz));
            }
        }

        // the upper part of the trunk leans one step to a random side
        Direction lean = Direction.byHorizontalIndex(rand.nextInt(4));
        int leanAt = height - 2 - rand.nextInt(3);
        BlockPos base = position;

        for (int dy = 0; dy < height; ++dy) {
            if (dy == leanAt) {
                base = base.offset(lean);
            }

            BlockPos pos = new BlockPos(base.getX(), position.getY() + dy, base.getZ());

            for (int dx = 0; dx <= 1; ++dx) {
                for (int dz = 0; dz <= 1; ++dz) {
                    this.placeLog(worldIn, pos.add(dx, 0, dz), LOG);
                }
            }
        }

        BlockPos top = new BlockPos(base.getX(), position.getY() + height - 1, base.getZ());

        for (int dy = -1; dy <= 1; ++dy) {
            int radius = dy == 1 ? 2 : 3 + (dy == 0 ? 1 : 0);

            for (int dx = -radius; dx <= radius + 1; ++dx) {
                for (int dz = -radius; dz <= radius + 1; ++dz) {
                    double x = dx - 0.5D;
                    double z = dz - 0.5D;

                    if (x * x + z * z <= radius * radius + 1 || (dy == 0 && rand.nextInt(3) == 0 && x * x + z * z <= (radius + 1) * (radius + 1))) {
                        this.placeLeaves(worldIn, top.add(dx, dy, dz), LEAVES);
                    }
                }
            }
        }

        return true;
    }
}
