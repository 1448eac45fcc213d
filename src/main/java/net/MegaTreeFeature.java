package net;

import java.util.Random;

/**
 * The huge spruce of the old-growth taiga: a trunk two blocks wide under a long pointed crown
 * (short for the pine kind, long for the spruce kind); around its foot the ground turns to podzol.
 */
public class MegaTreeFeature extends TreeFeature {
    private static final PropertyHolder PODZOL = Blocks.DIRT.getStateFromMeta(2);
    private final boolean longCrown;

    public MegaTreeFeature(boolean notify, boolean longCrown) {
        super(notify, 13, 15, SpruceTreeFeature.LOG, SpruceTreeFeature.LEAVES);
        this.longCrown = longCrown;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        int height = this.pickHeight(rand);

        if (!this.canGrowHuge(worldIn, position, height)) {
            return false;
        }

        int crown = this.longCrown ? height / 2 + rand.nextInt(3) : 4 + rand.nextInt(5);
        int maxRadius = this.longCrown ? 4 : 3;

        for (int i = 0; i <= crown; ++i) {
            // the rings widen towards the base of the crown, every other one a little narrower
            int radius = (i * maxRadius + crown - 1) / Math.max(crown, 1);

            if ((i & 1) == 1 && radius > 1) {
                --radius;
            }

            this.placeDisc(worldIn, position.up(height + 1 - i), radius, false);
        }

        this.placeTrunk(worldIn, position, height);
        return true;
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos) {
        for (int i = 0; i < 5; ++i) {
            BlockPos centre = pos.add(rand.nextInt(8) - rand.nextInt(8), 0, rand.nextInt(8) - rand.nextInt(8));

            for (int dx = -2; dx <= 2; ++dx) {
                for (int dz = -2; dz <= 2; ++dz) {
                    if (Math.abs(dx) == 2 && Math.abs(dz) == 2) {
                        continue;
                    }

                    for (int dy = 2; dy >= -3; --dy) {
                        BlockPos ground = centre.add(dx, dy, dz);
                        Block block = worldIn.getBlockState(ground).getBlockType();

                        if (block == Blocks.GRASS || block == Blocks.DIRT) {
                            setBlock(worldIn, ground, PODZOL);
                            break;
                        }

                        if (!worldIn.isAirBlock(ground) && dy < 0) {
                            break;
                        }
                    }
                }
            }
        }
    }
}
