package net;

import java.util.Random;

/**
 * The swamp tree: an oak that may stand in shallow water, with a wide crown hung with vines.
 */
public class TreeFeatureGen extends GroundFeature {
    private static final PropertyHolder LOG = Blocks.LOG.getDefaultState();
    private static final PropertyHolder LEAVES = Blocks.LEAVES.getStateFromMeta(0);

    public TreeFeatureGen() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        // a tree may root one block under water
        if (worldIn.getBlockState(position.down()).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
            position = position.down();
        }

        int height = 5 + rand.nextInt(4);

        if (!this.isSoil(worldIn, position) || position.getY() < 1 || position.getY() + height + 1 > 256) {
            return false;
        }

        for (int dy = 1; dy <= height + 1; ++dy) {
            int r = dy > height - 3 ? 3 : 0;

            for (int dx = -r; dx <= r; ++dx) {
                for (int dz = -r; dz <= r; ++dz) {
                    Block block = worldIn.getBlockState(position.add(dx, dy, dz)).getBlockType();

                    if (!this.isValidGround(block) && block.getMaterial() != BlockBehavior.CONDITIONAL_PLAIN) {
                        return false;
                    }
                }
            }
        }

        this.replaceNonAir(worldIn, position.down());
        BlockPos top = position.up(height - 1);

        for (int layer = -3; layer <= 0; ++layer) {
            this.placeLeafLayer(worldIn, rand, top.up(layer + 1), layer <= -2 ? 3 : 2, LEAVES, true);
        }

        for (int dy = 0; dy < height; ++dy) {
            BlockPos pos = position.up(dy);
            Block block = worldIn.getBlockState(pos).getBlockType();

            if (this.isValidGround(block) || block.getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
                setBlock(worldIn, pos, LOG);
            }
        }

        // vines down from the edge of the crown
        BlockPos crownBase = top.up(-2);

        for (int dx = -4; dx <= 4; ++dx) {
            for (int dz = -4; dz <= 4; ++dz) {
                if ((Math.abs(dx) == 4) == (Math.abs(dz) == 4) || rand.nextInt(3) != 0) {
                    continue;
                }

                Direction attached = dx == -4 ? Direction.EAST : dx == 4 ? Direction.WEST : dz == -4 ? Direction.SOUTH : Direction.NORTH;
                BlockPos pos = crownBase.add(dx, 0, dz);

                if (worldIn.getBlockState(pos.offset(attached)).getBlockType().getMaterial() != BlockBehavior.LIQUID_BLOCK) {
                    continue;
                }

                for (int i = 0; i < 5 && worldIn.isAirBlock(pos); ++i) {
                    setBlock(worldIn, pos, vineFacing(attached));
                    pos = pos.down();
                }
            }
        }

        return true;
    }
}
