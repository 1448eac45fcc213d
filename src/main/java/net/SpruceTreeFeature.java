package net;

import java.util.Random;

/**
 * The spruce: a trunk under a pointed crown whose rings of leaves widen and narrow again
 * towards the ground.
 */
public class SpruceTreeFeature extends GroundFeature {
    static final PropertyHolder LOG = Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata());
    static final PropertyHolder LEAVES = Blocks.LEAVES.getStateFromMeta(Strings2.SPRUCE.getMetadata());

    public SpruceTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int height = 6 + rand.nextInt(4);
        int bare = 1 + rand.nextInt(2);
        int maxRadius = 2 + rand.nextInt(2);

        if (!this.isSoil(worldIn, position) || !this.hasRoom(worldIn, position, height, maxRadius)) {
            return false;
        }

        this.replaceNonAir(worldIn, position.down());
        int radius = 0;
        int widest = 1;

        // from the tip down: each ring one wider until the widest so far, then back to one,
        // the widest growing by one each time up to maxRadius
        for (int dy = height; dy >= bare; --dy) {
            this.placeLeafLayer(worldIn, rand, position.up(dy), radius, LEAVES, false);

            if (radius >= widest) {
                radius = 1;
                widest = Math.min(widest + 1, maxRadius);
            } else {
                ++radius;
            }
        }

        for (int dy = 0; dy < height; ++dy) {
            this.placeLog(worldIn, position.up(dy), LOG);
        }

        return true;
    }
}
