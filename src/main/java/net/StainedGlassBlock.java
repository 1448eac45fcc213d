package net;

/**
 * The powered rail (id 27) and the activator rail (id 157): straight only, switched on by redstone, which
 * passes along up to eight connected rails of the same kind.
 */
public class StainedGlassBlock extends AbstractRailBlock {
    public static final EnumOptions<RailDirection> SHAPE = EnumOptions.ofEnumFiltered("shape", RailDirection.class, new NonDiagonalFilter());
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");

    protected StainedGlassBlock() {
        super(true);
        this.setDefaultState(this.blockState.getFirstResult().withValue(SHAPE, RailDirection.NORTH_SOUTH).withValue(POWERED, false));
    }

    /** Whether power reaches this rail along the line of rails of this kind (forward or back), within eight. */
    protected boolean findPoweredRailSignal(World world, BlockPos pos, PropertyHolder state, boolean forward, int distance) {
        if (distance >= 8) {
            return false;
        }
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        boolean level = true;
        RailDirection shape = state.getValue(SHAPE);
        switch (shape) {
            case NORTH_SOUTH:
                z += forward ? 1 : -1;
                break;
            case EAST_WEST:
                x += forward ? -1 : 1;
                break;
            case ASCENDING_EAST:
                if (forward) {
                    --x;
                } else {
                    ++x;
                    ++y;
                    level = false;
                }
                shape = RailDirection.EAST_WEST;
                break;
            case ASCENDING_WEST:
                if (forward) {
                    --x;
                    ++y;
                    level = false;
                } else {
                    ++x;
                }
                shape = RailDirection.EAST_WEST;
                break;
            case ASCENDING_NORTH:
                if (forward) {
                    ++z;
                } else {
                    --z;
                    ++y;
                    level = false;
                }
                shape = RailDirection.NORTH_SOUTH;
                break;
            default:
                if (forward) {
                    ++z;
                    ++y;
                    level = false;
                } else {
                    --z;
                }
                shape = RailDirection.NORTH_SOUTH;
        }
        return this.isSameRailWithPower(world, new BlockPos(x, y, z), forward, distance, shape)
                || level && this.isSameRailWithPower(world, new BlockPos(x, y - 1, z), forward, distance, shape);
    }

    protected boolean isSameRailWithPower(World world, BlockPos pos, boolean forward, int distance, RailDirection shape) {
        PropertyHolder state = world.getBlockState(pos);
        if (state.getBlockType() != this) {
            return false;
        }
        RailDirection other = state.getValue(SHAPE);
        if (shape == RailDirection.EAST_WEST && (other == RailDirection.NORTH_SOUTH || other == RailDirection.ASCENDING_NORTH || other == RailDirection.ASCENDING_SOUTH)) {
            return false;
        }
        if (shape == RailDirection.NORTH_SOUTH && (other == RailDirection.EAST_WEST || other == RailDirection.ASCENDING_EAST || other == RailDirection.ASCENDING_WEST)) {
            return false;
        }
        if (!state.getValue(POWERED)) {
            return false;
        }
        return world.isBlockPowered(pos) || this.findPoweredRailSignal(world, pos, state, forward, distance + 1);
    }

    @Override
    protected void onRailUpdate(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        boolean was = state.getValue(POWERED);
        boolean now = world.isBlockPowered(pos) || this.findPoweredRailSignal(world, pos, state, true, 0)
                || this.findPoweredRailSignal(world, pos, state, false, 0);
        if (now != was) {
            world.setBlockState(pos, state.withValue(POWERED, now), 3);
            world.notifyNeighborsOfStateChange(pos.down(), this);
            if (state.getValue(SHAPE).isAscending()) {
                world.notifyNeighborsOfStateChange(pos.up(), this);
            }
        }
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
