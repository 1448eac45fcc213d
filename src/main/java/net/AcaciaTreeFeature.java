package net;

import java.util.Random;

/**
 * The acacia of the savanna: a trunk that bends out to one side, sometimes a second branch to
 * another side, each ending in a flat spread of leaves.
 */
public class AcaciaTreeFeature extends GroundFeature {
    private static final PropertyHolder LOG = Blocks.LOG2.getStateFromMeta(Strings2.ACACIA.getMetadata() - 4);
    private static final PropertyHolder LEAVES = Blocks.LEAVES2.getStateFromMeta(Strings2.ACACIA.getMetadata() - 4);

    public AcaciaTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int height = 5 + rand.nextInt(3);

        if (!this.isSoil(worldIn, position) || !this.hasRoom(worldIn, position, height, 2)) {
            return false;
        }

        this.replaceNonAir(worldIn, position.down());
        Direction side = Direction.byHorizontalIndex(rand.nextInt(4));
        int bendAt = height - 1 - rand.nextInt(3);
        BlockPos pos = position;

        for (int dy = 0; dy < height; ++dy) {
            if (dy >= bendAt) {
                pos = pos.offset(side);
            }

            this.placeLog(worldIn, new BlockPos(pos.getX(), position.getY() + dy, pos.getZ()), LOG);
        }

        this.placeCrown(worldIn, rand, new BlockPos(pos.getX(), position.getY() + height - 1, pos.getZ()), 3);

        // a second, shorter branch to another side
        Direction other = Direction.byHorizontalIndex(rand.nextInt(4));

        if (other != side) {
            int start = bendAt - 1 - rand.nextInt(2);
            BlockPos branch = position.up(start);
            int length = 1 + rand.nextInt(3);

            for (int i = 0; i < length; ++i) {
                branch = branch.up().offset(other);
                this.placeLog(worldIn, branch, LOG);
            }

            this.placeCrown(worldIn, rand, branch, 2);
        }

        return true;
    }

    private void placeCrown(World worldIn, Random rand, BlockPos top, int radius) {
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                if (Math.abs(dx) + Math.abs(dz) <= radius + 1) {
                    this.placeLeaves(worldIn, top.add(dx, 0, dz), LEAVES);
                }
            }
        }

        this.placeLeafLayer(worldIn, rand, top.up(), radius - 1, LEAVES, false);
    }
}
