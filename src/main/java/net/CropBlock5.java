package net;

import java.util.Random;

/**
 * Sugar cane (id 83): stands on grass, dirt or sand beside water, or on itself; grows up to three blocks high,
 * one block each time its age runs through 16 random ticks.
 */
public class CropBlock5 extends Block {
    public static final IntRangeOptions AGE = IntRangeOptions.of("age", 0, 15);

    protected CropBlock5() {
        super(BlockBehavior.LOCKED);
        this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, 0));
        float half = 0.375F;
        this.setBlockBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, 1.0F, 0.5F + half);
        this.setTranslucent(true);
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        if ((world.getBlockState(pos.down()).getBlockType() == Blocks.REEDS || this.checkForDrop(world, pos, state)) && world.isAirBlock(pos.up())) {
            int height = 1;
            while (world.getBlockState(pos.down(height)).getBlockType() == this) {
                ++height;
            }
            if (height < 3) {
                int age = state.getValue(AGE);
                if (age == 15) {
                    world.setBlockState(pos.up(), this.getDefaultState());
                    world.setBlockState(pos, state.withValue(AGE, 0), 4);
                } else {
                    world.setBlockState(pos, state.withValue(AGE, age + 1), 4);
                }
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        Block below = world.getBlockState(pos.down()).getBlockType();
        if (below == this) {
            return true;
        }
        if (below != Blocks.GRASS && below != Blocks.DIRT && below != Blocks.SAND) {
            return false;
        }
        for (Direction side : Directions.HORIZONTAL) {
            if (world.getBlockState(pos.offset(side).down()).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        this.checkForDrop(world, pos, state);
    }

    protected final boolean checkForDrop(World world, BlockPos pos, PropertyHolder state) {
        if (this.canPlaceBlockAt(world, pos)) {
            return true;
        }
        this.dropBlockAsItem(world, pos, state, 0);
        world.setBlockToAir(pos);
        return false;
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        return null;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.REEDS;
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.REEDS;
    }

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public boolean canPlace() {
        return false;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(AGE, meta);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(AGE);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, AGE);
    }
}
