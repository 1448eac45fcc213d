package net;

import java.util.List;
import java.util.Random;

/**
 * The detector rail (id 28): powered while a minecart stands on it, checked again every 20 ticks; a comparator
 * reads the contents of a minecart with an inventory.
 */
public class TintedGlassBlock extends AbstractRailBlock {
    public static final EnumOptions<RailDirection> SHAPE = EnumOptions.ofEnumFiltered("shape", RailDirection.class, new NonDiagonalDirection());
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");

    protected TintedGlassBlock() {
        super(true);
        this.setDefaultState(this.blockState.getFirstResult().withValue(POWERED, false).withValue(SHAPE, RailDirection.NORTH_SOUTH));
        this.setTranslucent(true);
    }

    @Override
    public int tickRate(World world) {
        return 20;
    }

    @Override
    public boolean hasTileEntityDefault() {
        return true;
    }

    @Override
    public void onBlockEventRandom(World world, BlockPos pos, PropertyHolder state, Entity2 entity) {
        if (!world.isRemote && !state.getValue(POWERED)) {
            this.updatePoweredState(world, pos, state);
        }
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        if (!world.isRemote && state.getValue(POWERED)) {
            this.updatePoweredState(world, pos, state);
        }
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public int getDirectSignal(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return !state.getValue(POWERED) ? 0 : (side == Direction.UP ? 15 : 0);
    }

    private void updatePoweredState(World world, BlockPos pos, PropertyHolder state) {
        boolean was = state.getValue(POWERED);
        boolean now = !this.findMinecarts(world, pos).isEmpty();
        if (now != was) {
            world.setBlockState(pos, state.withValue(POWERED, now), 3);
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.down(), this);
            world.markBlockRangeForRenderUpdate(pos, pos);
        }
        if (now) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
        world.updateComparatorOutput(pos, this);
    }

    private List<AbstractMinecart> findMinecarts(World world, BlockPos pos) {
        float inset = 0.2F;
        return world.getEntitiesWithinAABB(AbstractMinecart.class, new BoundingBox(pos.getX() + inset, pos.getY(), pos.getZ() + inset,
                pos.getX() + 1 - inset, pos.getY() + 1 - inset, pos.getZ() + 1 - inset));
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        super.onBlockAdded(world, pos, state);
        this.updatePoweredState(world, pos, state);
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getAnalogOutput(World world, BlockPos pos) {
        if (world.getBlockState(pos).getValue(POWERED)) {
            for (AbstractMinecart cart : this.findMinecarts(world, pos)) {
                if (cart instanceof InventoryContainer) {
                    return Container.getLightLevel((InventoryContainer) cart);
                }
            }
        }
        return 0;
    }

    @Override
    public Registry<RailDirection> getShapeProperty() {
        return SHAPE;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(SHAPE, RailDirection.fromMeta(meta & 7)).withValue(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(SHAPE).getMeta() | (state.getValue(POWERED) ? 8 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, SHAPE, POWERED);
    }
}
