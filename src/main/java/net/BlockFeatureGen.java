package net;

import java.util.Random;

/**
 * The plain tree: a straight trunk under a rounded crown of leaves, oak by default; the jungle
 * kind passes its own log and leaves and may hang vines on trunk and crown.
 */
public class BlockFeatureGen extends GroundFeature {
    private static final PropertyHolder OAK_LOG = Blocks.LOG.getDefaultState();
    private static final PropertyHolder OAK_LEAVES = Blocks.LEAVES.getStateFromMeta(0);
    private final int minTreeHeight;
    private final PropertyHolder log;
    private final PropertyHolder leaves;
    private final boolean vines;

    public BlockFeatureGen(boolean notify) {
        this(notify, 4, OAK_LOG, OAK_LEAVES, false);
    }

    public BlockFeatureGen(boolean notify, int minTreeHeight, PropertyHolder log, PropertyHolder leaves, boolean vines) {
        super(notify);
        this.minTreeHeight = minTreeHeight;
        this.log = log;
        this.leaves = leaves;
        this.vines = vines;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int height = this.minTreeHeight + rand.nextInt(3);

        if (!this.isSoil(worldIn, position) || !this.hasRoom(worldIn, position, height, 1)) {
            return false;
        }

        this.replaceNonAir(worldIn, position.down());
        BlockPos top = position.up(height - 1);

        // two wide layers under two narrow ones, the top layer a cross
        for (int layer = -3; layer <= 0; ++layer) {
            int radius = layer <= -2 ? 2 : 1;
            this.placeLeafLayer(worldIn, rand, top.up(layer + 1), radius, this.leaves, layer != 0);
        }

        for (int dy = 0; dy < height; ++dy) {
            this.placeLog(worldIn, position.up(dy), this.log);
        }

        if (this.vines) {
            this.hangVines(worldIn, rand, position, height);
        }

        return true;
    }

    private void hangVines(World worldIn, Random rand, BlockPos position, int height) {
        for (int dy = 0; dy < height; ++dy) {
            for (Direction side : Direction.HORIZONTALS) {
                BlockPos pos = position.up(dy).offset(side);

                if (rand.nextInt(3) > 0 && worldIn.isAirBlock(pos)) {
                    setBlock(worldIn, pos, vineFacing(side.getOpposite()));
                }
            }
        }

        // vines hanging from the outer leaves of the crown, down to four blocks
        BlockPos crownBase = position.up(height - 3);

        for (int dx = -3; dx <= 3; ++dx) {
            for (int dz = -3; dz <= 3; ++dz) {
                if ((Math.abs(dx) == 3) == (Math.abs(dz) == 3) || rand.nextInt(4) != 0) {
                    continue;
                }

                Direction attached = dx == -3 ? Direction.EAST : dx == 3 ? Direction.WEST : dz == -3 ? Direction.SOUTH : Direction.NORTH;
                BlockPos pos = crownBase.add(dx, 0, dz);

                if (worldIn.getBlockState(pos.offset(attached)).getBlockType().getMaterial() != BlockBehavior.LIQUID_BLOCK) {
                    continue;
                }

                for (int i = 0; i < 4 && worldIn.isAirBlock(pos); ++i) {
                    setBlock(worldIn, pos, vineFacing(attached));
                    pos = pos.down();
                }
            }
        }
    }
}
