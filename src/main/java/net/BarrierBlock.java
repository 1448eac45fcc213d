package net;

import java.util.List;
import java.util.Random;

/** The end portal frame (id 120): unbreakable, faces the player who set it, and takes an eye of ender (EYE). */
public class BarrierBlock extends Block {
    public static final DirectionOptions FACING = DirectionOptions.ofFiltered("facing", Directions.HORIZONTAL);
    public static final BooleanOptions EYE = BooleanOptions.create("eye");

    public BarrierBlock() {
        super(BlockBehavior.SEMI_SOLID, MapColor.COLOR_27);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(EYE, false));
    }

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public void onDestroyed() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
    }

    @Override
    public void addCollisionBoxes(World world, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 entity) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        if (world.getBlockState(pos).getValue(EYE)) {
            this.setBlockBounds(0.3125F, 0.8125F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
            super.addCollisionBoxes(world, pos, state, mask, list, entity);
        }
        this.onDestroyed();
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return null;
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return this.getDefaultState().withValue(FACING, placer.getHorizontalFacing().getOpposite()).withValue(EYE, false);
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getAnalogOutput(World world, BlockPos pos) {
        return world.getBlockState(pos).getValue(EYE) ? 15 : 0;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(EYE, (meta & 4) != 0).withValue(FACING, Direction.byHorizontalIndex(meta & 3));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(FACING).getHorizontalIndex() | (state.getValue(EYE) ? 4 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, EYE);
    }
}
