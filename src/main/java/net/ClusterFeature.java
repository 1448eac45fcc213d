package net;

import java.util.Random;

/**
 * A cluster of dead bushes on the dry ground (sand, hardened clay or dirt) around a point.
 */
public class ClusterFeature extends AbstractFeature {
    public ClusterFeature() {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        // go down through air and leaves to the ground
        while (position.getY() > 0) {
            BlockBehavior material = worldIn.getBlockState(position).getBlockType().getMaterial();

            if (material != BlockBehavior.INERT && material != BlockBehavior.LIQUID_BLOCK) {
                break;
            }

            position = position.down();
        }

        for (int i = 0; i < 4; ++i) {
            BlockPos pos = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));
            Block ground = worldIn.getBlockState(pos.down()).getBlockType();

            if (worldIn.isAirBlock(pos) && (ground == Blocks.SAND || ground == Blocks.HARDENED_CLAY || ground == Blocks.STAINED_HARDENED_CLAY || ground == Blocks.DIRT)) {
                worldIn.setBlockState(pos, Blocks.DEADBUSH.getDefaultState(), 2);
            }
        }

        return true;
    }
}
