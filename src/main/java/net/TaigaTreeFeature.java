package net;

import java.util.Random;

/**
 * The pine: a tall bare trunk with a small crown of leaves at its top.
 */
public class TaigaTreeFeature extends GroundFeature {
    public TaigaTreeFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int height = 7 + rand.nextInt(5);
        int crown = 3 + rand.nextInt(2);

        if (!this.isSoil(worldIn, position) || !this.hasRoom(worldIn, position, height, 2)) {
            return false;
        }

        this.replaceNonAir(worldIn, position.down());
        this.placeLeaves(worldIn, position.up(height), SpruceTreeFeature.LEAVES);

        for (int i = 0; i < crown; ++i) {
            int radius = i == 0 ? 1 : Math.min(i, 2);
            this.placeLeafLayer(worldIn, rand, position.up(height - 1 - i), radius, SpruceTreeFeature.LEAVES, false);
        }

        for (int dy = 0; dy < height; ++dy) {
            this.placeLog(worldIn, position.up(dy), SpruceTreeFeature.LOG);
        }

        return true;
    }
}
