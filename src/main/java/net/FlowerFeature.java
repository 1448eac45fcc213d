package net;

import java.util.Random;

/**
 * A patch of flowers of one kind; the decorator sets the kind before each patch.
 */
public class FlowerFeature extends AbstractFeature {
    private PropertyHolder state;

    public FlowerFeature(Block flower, FlowerType type) {
        super(false);
        this.addFlower((FlowerBlock2) flower, type);
    }

    /** Sets the flower that the next patches are made of. */
    public void addFlower(FlowerBlock2 flower, FlowerType type) {
        this.state = flower.getDefaultState().withValue(flower.getFlowerProperty(), type);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        FlowerBlock2 flower = (FlowerBlock2) this.state.getBlockType();

        for (int i = 0; i < 64; ++i) {
            BlockPos pos = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(pos) && pos.getY() < 255 && flower.canPlantOn(worldIn, pos, this.state)) {
                worldIn.setBlockState(pos, this.state, 2);
            }
        }

        return true;
    }
}
