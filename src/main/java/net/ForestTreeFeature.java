package net;

import java.util.Random;

/**
 * The birch: a white trunk under a rounded crown; the tall kind grows up to six blocks higher.
 */
public class ForestTreeFeature extends GroundFeature {
    private static final PropertyHolder LOG = Blocks.LOG.getStateFromMeta(Strings2.BIRCH.getMetadata());
    private static final PropertyHolder LEAVES = Blocks.LEAVES.getStateFromMeta(Strings2.BIRCH.getMetadata());
    private final boolean tall;

    public ForestTreeFeature(boolean notify, boolean tall) {
        super(notify);
        this.tall = tall;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int height = 5 + rand.nextInt(3) + (this.tall ? rand.nextInt(7) : 0);

        if (!this.isSoil(worldIn, position) || !this.hasRoom(worldIn, position, height, 1)) {
            return false;
        }

        this.replaceNonAir(worldIn, position.down());
        BlockPos top = position.up(height - 1);

        for (int layer = -3; layer <= 0; ++layer) {
            this.placeLeafLayer(worldIn, rand, top.up(layer + 1), layer <= -2 ? 2 : 1, LEAVES, layer != 0);
        }

        for (int dy = 0; dy < height; ++dy) {
            this.placeLog(worldIn, position.up(dy), LOG);
        }

        return true;
    }
}
