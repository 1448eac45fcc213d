package net;

import java.util.Random;

/**
 * A patch of tall grass of one kind (grass or fern) around a point on the ground.
 */
public class BlockClusterFeature extends AbstractFeature {
    private final PropertyHolder state;

    public BlockClusterFeature(DirtType type) {
        super(false);
        this.state = Blocks.TALLGRASS.getDefaultState().withValue(TallGrassBlock.VARIANT, type);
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

        TallGrassBlock grass = (TallGrassBlock) Blocks.TALLGRASS;

        for (int i = 0; i < 128; ++i) {
            BlockPos pos = position.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (worldIn.isAirBlock(pos) && grass.canPlantOn(worldIn, pos, this.state)) {
                worldIn.setBlockState(pos, this.state, 2);
            }
        }

        return true;
    }
}
