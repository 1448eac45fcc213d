package net;

import java.util.Random;

/**
 * The base of the repeater and the comparator: a flat block that reads the signal behind it and, after a delay,
 * powers the block in front. Diodes pointing into its sides can lock it (canStay).
 */
public abstract class RedstoneDiodeBlock extends Block {
    public static final DirectionOptions FACING = DirectionOptions.ofFiltered("facing", Directions.HORIZONTAL);
    protected final boolean active;

    protected RedstoneDiodeBlock(boolean active) {
        super(BlockBehavior.FLOOR);
        this.active = active;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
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
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return World.hasSolidTopSurface(world, pos.down()) && super.canPlaceBlockAt(world, pos);
    }

    public boolean canBlockStay(World world, BlockPos pos) {
        return World.hasSolidTopSurface(world, pos.down());
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        if (!this.canStay(world, pos, state)) {
            boolean powered = this.shouldBePowered(world, pos, state);
            if (this.active && !powered) {
                world.setBlockState(pos, this.getUnpoweredState(state), 2);
            } else if (!this.active) {
                world.setBlockState(pos, this.getPoweredState(state), 2);
                if (!powered) {
                    world.scheduleUpdate(pos, this.getPoweredState(state).getBlockType(), this.getTickDelay(state), -1);
                }
            }
        }
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction side) {
        return side.getAxis() != Axis.Y;
    }

    protected boolean isPowered(PropertyHolder state) {
        return this.active;
    }

    @Override
    public int getDirectSignal(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return this.getSignalStrengthSide(world, pos, state, side);
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return !this.isPowered(state) ? 0 : (state.getValue(FACING) == side ? this.getActiveSignal(world, pos, state) : 0);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (this.canBlockStay(world, pos)) {
            this.updateState(world, pos, state);
        } else {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            for (Direction side : Direction.VALUES) {
                world.notifyNeighborsOfStateChange(pos.offset(side), this);
            }
        }
    }

    protected void updateState(World world, BlockPos pos, PropertyHolder state) {
        if (!this.canStay(world, pos, state)) {
            boolean powered = this.shouldBePowered(world, pos, state);
            if ((this.active && !powered || !this.active && powered) && !world.isBlockTickPending(pos, this)) {
                int priority = this.isFacingTowardsRepeater(world, pos, state) ? -3 : (this.active ? -2 : -1);
                world.scheduleUpdate(pos, this, this.getDelay(state), priority);
            }
        }
    }

    /** Whether diodes beside it lock it; the repeater overrides it. */
    public boolean canStay(WorldAccessor world, BlockPos pos, PropertyHolder state) {
        return false;
    }

    protected boolean shouldBePowered(World world, BlockPos pos, PropertyHolder state) {
        return this.calculateInputStrength(world, pos, state) > 0;
    }

    protected int calculateInputStrength(World world, BlockPos pos, PropertyHolder state) {
        Direction facing = state.getValue(FACING);
        BlockPos behind = pos.offset(facing);
        int power = world.getRedstonePower(behind, facing);
        if (power >= 15) {
            return power;
        }
        PropertyHolder behindState = world.getBlockState(behind);
        return Math.max(power, behindState.getBlockType() == Blocks.REDSTONE_WIRE ? behindState.getValue(RedstoneWire.power) : 0);
    }

    /** The strongest signal that diodes (or what canPlaceOn accepts) send into its two sides. */
    protected int getMaxNeighborLight(WorldAccessor world, BlockPos pos, PropertyHolder state) {
        Direction facing = state.getValue(FACING);
        Direction left = facing.rotateY();
        Direction right = facing.rotateYCCW();
        return Math.max(this.getPowerOnSide(world, pos.offset(left), left), this.getPowerOnSide(world, pos.offset(right), right));
    }

    protected int getPowerOnSide(WorldAccessor world, BlockPos pos, Direction side) {
        PropertyHolder state = world.getBlockState(pos);
        Block block = state.getBlockType();
        if (!this.canPlaceOn(block)) {
            return 0;
        }
        if (block == Blocks.REDSTONE_BLOCK) {
            return 15;
        }
        return block == Blocks.REDSTONE_WIRE ? state.getValue(RedstoneWire.power) : block.getDirectSignal(world, pos, state, side);
    }

    /** Which blocks may power its sides. */
    protected boolean canPlaceOn(Block block) {
        return block.hasTileEntityDefault();
    }

    @Override
    public boolean hasTileEntityDefault() {
        return true;
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return this.getDefaultState().withValue(FACING, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack) {
        if (this.shouldBePowered(world, pos, state)) {
            world.scheduleUpdate(pos, this, 1);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        this.updateAdjacent(world, pos, state);
    }

    /** Tells the block in front, and the blocks around that one, that the output changed. */
    protected void updateAdjacent(World world, BlockPos pos, PropertyHolder state) {
        Direction facing = state.getValue(FACING);
        BlockPos front = pos.offset(facing.getOpposite());
        world.notifyBlockOfStateChange(front, this);
        world.notifyNeighborsOfStateExcept(front, this, facing);
    }

    @Override
    public void onPlaced(World world, BlockPos pos, PropertyHolder state) {
        if (this.active) {
            for (Direction side : Direction.VALUES) {
                world.notifyNeighborsOfStateChange(pos.offset(side), this);
            }
        }
        super.onPlaced(world, pos, state);
    }

    @Override
    public boolean isSameBlock(Block other) {
        return this.isAssociated(other);
    }

    protected boolean isAssociated(Block other) {
        PropertyHolder state = this.getDefaultState();
        return other == this.getPoweredState(state).getBlockType() || other == this.getUnpoweredState(state).getBlockType();
    }

    /** Whether the block is a repeater or a comparator. */
    public static boolean isSupportBlock(Block block) {
        return Blocks.UNPOWERED_REPEATER.isSameBlock(block) || Blocks.UNPOWERED_COMPARATOR.isSameBlock(block);
    }

    public boolean isFacingTowardsRepeater(World world, BlockPos pos, PropertyHolder state) {
        Direction facing = state.getValue(FACING).getOpposite();
        PropertyHolder front = world.getBlockState(pos.offset(facing));
        return isSupportBlock(front.getBlockType()) && front.getValue(FACING) != facing;
    }

    protected int getActiveSignal(WorldAccessor world, BlockPos pos, PropertyHolder state) {
        return 15;
    }

    protected int getTickDelay(PropertyHolder state) {
        return this.getDelay(state);
    }

    protected abstract int getDelay(PropertyHolder state);

    protected abstract PropertyHolder getPoweredState(PropertyHolder state);

    protected abstract PropertyHolder getUnpoweredState(PropertyHolder state);

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }
}
