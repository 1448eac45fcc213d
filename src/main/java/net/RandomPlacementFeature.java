/*
 * Scatters the configured bush block around a position over 64 attempts. Each attempt picks a
 * random target near pos and places the block only if the target is empty, lies below height 255
 * when the dimension has a ceiling, and passes the block's canPlantOn check. generate returns true
 * whether or not anything was placed.
 */
package net;

import java.util.Random;

public class RandomPlacementFeature extends AbstractFeature {
    private BushBlock config;
    
    public RandomPlacementFeature(Block config) {
        // The cast throws ClassCastException unless the block passed in is a BushBlock.
        this.config = (BushBlock) config;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        Entity2[] generators = ChunkGenerator2.getGenerators();
        for (int i = 0; i < 64; ++i) {
            // A difference of two nextInt calls gives offsets from -7 to 7 on x and z and from -3
            // to 3 on y, clustered toward pos.
            BlockPos target = pos.add(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            // without a generator table placement stops after the first position
            if (generators == null) {
                break;
            }

            if (world.isEmpty(target)) {
                boolean valid = !world.dimension.hasCeiling() || target.getY() < 255;

                if (valid) {
                    valid = this.config.canPlantOn(world, target, this.config.getDefaultState());
                }

                if (valid) {
                    world.setBlock(target, this.config.getDefaultState(), 2);
                }
            }
        }

        return true;
    }
}
