package net;

import java.util.Random;

/**
 * The tripwire hook (id 131): hung on a block side, it joins a facing hook up to 41 blocks away through string
 * (ATTACHED) and gives a signal while an entity is on the string.
 */
public class BlockPressure extends Block {
    public static final DirectionOptions FACING = DirectionOptions.ofFiltered("facing", Directions.HORIZONTAL);
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");
    public static final BooleanOptions ATTACHED = BooleanOptions.create("attached");
    public static final BooleanOptions SUSPENDED = BooleanOptions.create("suspended");

    public BlockPressure() {
        super(BlockBehavior.FLOOR);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(POWERED, false)
                .withValue(ATTACHED, false).withValue(SUSPENDED, false));
        this.setCreativeTab(ItemType.CONSUMABLE);
        this.setTranslucent(true);
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        return state.withValue(SUSPENDED, !World.hasSolidTopSurface(world, pos.down()));
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        return null;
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
    public boolean canPlaceOnFace(World world, BlockPos pos, Direction side) {
        return side.getAxis().isHorizontal() && world.getBlockState(pos.offset(side.getOpposite())).getBlockType().isNormalCube();
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        for (Direction side : Directions.HORIZONTAL) {
            if (world.getBlockState(pos.offset(side)).getBlockType().isNormalCube()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        PropertyHolder state = this.getDefaultState().withValue(POWERED, false).withValue(ATTACHED, false).withValue(SUSPENDED, false);
        return facing.getAxis().isHorizontal() ? state.withValue(FACING, facing) : state;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack) {
        this.updateHook(world, pos, state, false, false, -1, null);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (neighbor != this && this.checkForDrop(world, pos, state)) {
            Direction facing = state.getValue(FACING);
            if (!world.getBlockState(pos.offset(facing.getOpposite())).getBlockType().isNormalCube()) {
                this.dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
            }
        }
    }

    /**
     * Looks along its facing for string and a hook facing back; sets ATTACHED and POWERED on both hooks and the
     * string between. A string that changed (at distance, in state) is taken as it is now.
     */
    public void updateHook(World world, BlockPos pos, PropertyHolder hookState, boolean removing, boolean notify, int changedAt, PropertyHolder changed) {
        Direction facing = hookState.getValue(FACING);
        boolean wasAttached = hookState.getValue(ATTACHED);
        boolean wasPowered = hookState.getValue(POWERED);
        boolean suspended = !World.hasSolidTopSurface(world, pos.down());
        boolean attached = !removing;
        boolean powered = false;
        int length = 0;
        PropertyHolder[] strings = new PropertyHolder[42];
        for (int i = 1; i < 42; ++i) {
            BlockPos at = pos.offset(facing, i);
            PropertyHolder found = world.getBlockState(at);
            if (found.getBlockType() == Blocks.TRIPWIRE_HOOK) {
                if (found.getValue(FACING) == facing.getOpposite()) {
                    length = i;
                }
                break;
            }
            if (found.getBlockType() != Blocks.TRIPWIRE && i != changedAt) {
                strings[i] = null;
                attached = false;
            } else {
                if (i == changedAt) {
                    found = changed != null ? changed : found;
                }
                boolean armed = !found.getValue(TripWireBlock.DISARMED);
                boolean onIt = found.getValue(TripWireBlock.POWERED);
                boolean sameLevel = found.getValue(TripWireBlock.SUSPENDED);
                attached &= sameLevel == suspended;
                powered |= armed && onIt;
                strings[i] = found;
                if (i == changedAt) {
                    world.scheduleUpdate(pos, this, this.tickRate(world));
                    attached &= armed;
                }
            }
        }
        attached &= length > 1;
        powered &= attached;
        PropertyHolder newState = this.getDefaultState().withValue(ATTACHED, attached).withValue(POWERED, powered);
        if (length > 0) {
            BlockPos other = pos.offset(facing, length);
            Direction back = facing.getOpposite();
            world.setBlockState(other, newState.withValue(FACING, back), 3);
            this.notifyNeighbors(world, other, back);
            this.playSound(world, other, attached, powered, wasAttached, wasPowered);
        }
        this.playSound(world, pos, attached, powered, wasAttached, wasPowered);
        if (!removing) {
            world.setBlockState(pos, newState.withValue(FACING, facing), 3);
            if (notify) {
                this.notifyNeighbors(world, pos, facing);
            }
        }
        if (wasAttached != attached) {
            for (int i = 1; i < length; ++i) {
                BlockPos at = pos.offset(facing, i);
                PropertyHolder string = strings[i];
                if (string != null && world.getBlockState(at).getBlockType() != Blocks.AIR) {
                    world.setBlockState(at, string.withValue(TripWireBlock.ATTACHED, attached), 3);
                }
            }
        }
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        this.updateHook(world, pos, state, false, true, -1, null);
    }

    private void playSound(World world, BlockPos pos, boolean attached, boolean powered, boolean wasAttached, boolean wasPowered) {
        double x = pos.getX() + 0.5D;
        double y = pos.getY() + 0.1D;
        double z = pos.getZ() + 0.5D;
        if (powered && !wasPowered) {
            world.playSoundEffect(x, y, z, "blockpressure.click", 0.4F, 0.6F);
        } else if (!powered && wasPowered) {
            world.playSoundEffect(x, y, z, "blockpressure.click", 0.4F, 0.5F);
        } else if (attached && !wasAttached) {
            world.playSoundEffect(x, y, z, "blockpressure.click", 0.4F, 0.7F);
        } else if (!attached && wasAttached) {
            world.playSoundEffect(x, y, z, "blockpressure.detach", 0.4F, 1.2F / (world.rand.nextFloat() * 0.2F + 0.9F));
        }
    }

    private void notifyNeighbors(World world, BlockPos pos, Direction facing) {
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(facing.getOpposite()), this);
    }

    private boolean checkForDrop(World world, BlockPos pos, PropertyHolder state) {
        if (this.canPlaceBlockAt(world, pos)) {
            return true;
        }
        this.dropBlockAsItem(world, pos, state, 0);
        world.setBlockToAir(pos);
        return false;
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        float f = 0.1875F;
        switch (world.getBlockState(pos).getValue(FACING)) {
            case EAST:
                this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
                break;
            case WEST:
                this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
                break;
            case SOUTH:
                this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
                break;
            default:
                this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        boolean attached = state.getValue(ATTACHED);
        boolean powered = state.getValue(POWERED);
        if (attached || powered) {
            this.updateHook(world, pos, state, true, false, -1, null);
        }
        if (powered) {
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.offset(state.getValue(FACING).getOpposite()), this);
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public int getDirectSignal(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return !state.getValue(POWERED) ? 0 : (state.getValue(FACING) == side ? 15 : 0);
    }

    @Override
    public boolean hasTileEntityDefault() {
        return true;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(FACING, Direction.byHorizontalIndex(meta & 3)).withValue(POWERED, (meta & 8) > 0)
                .withValue(ATTACHED, (meta & 4) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(FACING).getHorizontalIndex() | (state.getValue(POWERED) ? 8 : 0) | (state.getValue(ATTACHED) ? 4 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, POWERED, ATTACHED, SUSPENDED);
    }
}
