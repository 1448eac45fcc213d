package net;

import java.util.Random;

/**
 * The huge jungle tree: a trunk two blocks wide, a round crown, short branches with their own
 * tufts of leaves, and vines on the trunk. MegaTreeFeature builds the huge spruce on the same
 * two-wide trunk.
 */
public class TreeFeature extends GroundFeature {
    protected final int baseHeight;
    protected final int extraRandomHeight;
    protected final PropertyHolder log;
    protected final PropertyHolder leaves;

    public TreeFeature(boolean notify, int baseHeight, int extraRandomHeight, PropertyHolder log, PropertyHolder leaves) {
        super(notify);
        this.baseHeight = baseHeight;
        this.extraRandomHeight = extraRandomHeight;
        this.log = log;
        this.leaves = leaves;
    }

    protected int pickHeight(Random rand) {
        return this.baseHeight + (this.extraRandomHeight > 0 ? rand.nextInt(this.extraRandomHeight) : 0);
    }

    /** The four columns of the trunk stand on soil and the space around them is free. */
    protected boolean canGrowHuge(World worldIn, BlockPos position, int height) {
        if (position.getY() < 1 || position.getY() + height + 1 > 256) {
            return false;
        }

        for (int dx = 0; dx <= 1; ++dx) {
            for (int dz = 0; dz <= 1; ++dz) {
                if (!this.isSoil(worldIn, position.add(dx, 0, dz))) {
                    return false;
                }
            }
        }

        for (int dy = 0; dy <= height + 1; ++dy) {
            int r = dy == 0 ? 0 : 1;

            for (int dx = -r; dx <= 1 + r; ++dx) {
                for (int dz = -r; dz <= 1 + r; ++dz) {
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

        return true;
    }

    protected void placeTrunk(World worldIn, BlockPos position, int height) {
        for (int dy = 0; dy < height; ++dy) {
            for (int dx = 0; dx <= 1; ++dx) {
                for (int dz = 0; dz <= 1; ++dz) {
                    this.placeLog(worldIn, position.add(dx, dy, dz), this.log);
                }
            }
        }
    }

    /** A round layer of leaves around the middle of the two-wide trunk (or around one block when single). */
    protected void placeDisc(World worldIn, BlockPos corner, int radius, boolean single) {
        int extra = single ? 0 : 1;
        double centre = single ? 0.0D : 0.5D;

        for (int dx = -radius; dx <= radius + extra; ++dx) {
            for (int dz = -radius; dz <= radius + extra; ++dz) {
                double x = dx - centre;
                double z = dz - centre;

                if (x * x + z * z <= (radius + 0.5D) * (radius + 0.5D)) {
                    this.placeLeaves(worldIn, corner.add(dx, 0, dz), this.leaves);
                }
            }
        }
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int height = this.pickHeight(rand);

        if (!this.canGrowHuge(worldIn, position, height)) {
            return false;
        }

        BlockPos top = position.up(height);
        this.placeDisc(worldIn, top.down(2), 4, false);
        this.placeDisc(worldIn, top.down(1), 3, false);
        this.placeDisc(worldIn, top, 2, false);

        // branches every few blocks on the upper half, each with a tuft at its end
        for (int dy = height / 2; dy < height - 4; dy += 2 + rand.nextInt(3)) {
            Direction side = Direction.byHorizontalIndex(rand.nextInt(4));
            int length = 2 + rand.nextInt(3);
            BlockPos pos = position.add(side.getOffsetX() > 0 ? 1 : 0, dy, side.getOffsetZ() > 0 ? 1 : 0);

            for (int i = 1; i <= length; ++i) {
                pos = pos.offset(side);

                if (i == length / 2 + 1) {
                    pos = pos.up();
                }

                this.placeLog(worldIn, pos, this.log);
            }

            this.placeDisc(worldIn, pos.up(), 1, true);
            this.placeDisc(worldIn, pos, 2, true);
        }

        this.placeTrunk(worldIn, position, height);

        for (int dy = 0; dy < height - 2; ++dy) {
            for (Direction side : Direction.HORIZONTALS) {
                for (int along = 0; along <= 1; ++along) {
                    int dx = side.getOffsetX() != 0 ? (side.getOffsetX() > 0 ? 2 : -1) : along;
                    int dz = side.getOffsetZ() != 0 ? (side.getOffsetZ() > 0 ? 2 : -1) : along;
                    BlockPos pos = position.add(dx, dy, dz);

                    if (rand.nextInt(3) > 0 && worldIn.isAirBlock(pos)) {
                        setBlock(worldIn, pos, vineFacing(side.getOpposite()));
                    }
                }
            }
        }

        return true;
    }
}
