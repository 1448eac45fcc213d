package net;

import java.util.List;
import java.util.Random;

/**
 * The tripwire (id 132): string stretched between two hooks. An entity on it powers it, and the hooks at its ends
 * then give a signal; shears cut it without setting it off (DISARMED).
 */
public class TripWireBlock extends Block {
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");
    public static final BooleanOptions SUSPENDED = BooleanOptions.create("suspended");
    public static final BooleanOptions ATTACHED = BooleanOptions.create("attached");
    public static final BooleanOptions DISARMED = BooleanOptions.create("disarmed");
    public static final BooleanOptions NORTH = BooleanOptions.create("north");
    public static final BooleanOptions EAST = BooleanOptions.create("east");
    public static final BooleanOptions SOUTH = BooleanOptions.create("south");
    public static final BooleanOptions WEST = BooleanOptions.create("west");

    public TripWireBlock() {
        super(BlockBehavior.FLOOR);
        this.setDefaultState(this.blockState.getFirstResult().withValue(POWERED, false).withValue(SUSPENDED, false).withValue(ATTACHED, false)
                .withValue(DISARMED, false).withValue(NORTH, false).withValue(EAST, false).withValue(SOUTH, false).withValue(WEST, false));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.15625F, 1.0F);
        this.setTranslucent(true);
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        return state.withValue(NORTH, isConnectedTo(world, pos, state, Direction.NORTH)).withValue(EAST, isConnectedTo(world, pos, state, Direction.EAST))
                .withValue(SOUTH, isConnectedTo(world, pos, state, Direction.SOUTH)).withValue(WEST, isConnectedTo(world, pos, state, Direction.WEST));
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
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.STRING;
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.STRING;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        boolean suspended = state.getValue(SUSPENDED);
        boolean nowSuspended = !World.hasSolidTopSurface(world, pos.down());
        if (suspended != nowSuspended) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        PropertyHolder state = world.getBlockState(pos);
        boolean attached = state.getValue(ATTACHED);
        boolean suspended = state.getValue(SUSPENDED);
        if (!suspended) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.09375F, 1.0F);
        } else if (!attached) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0625F, 0.0F, 1.0F, 0.15625F, 1.0F);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        state = state.withValue(SUSPENDED, !World.hasSolidTopSurface(world, pos.down()));
        world.setBlockState(pos, state, 3);
        this.notifyHooks(world, pos, state);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        this.notifyHooks(world, pos, state.withValue(POWERED, true));
    }

    @Override
    public void onBlockAttacked(World world, BlockPos pos, PropertyHolder state, Player player) {
        if (!world.isRemote) {
            ItemStack held = player.getCurrentEquippedItem();
            if (held != null && held.getItem() == Items.SHEARS) {
                world.setBlockState(pos, state.withValue(DISARMED, true), 4);
            }
        }
    }

    private void notifyHooks(World world, BlockPos pos, PropertyHolder state) {
        for (Direction side : new Direction[] {Direction.SOUTH, Direction.WEST}) {
            for (int i = 1; i < 42; ++i) {
                BlockPos at = pos.offset(side, i);
                PropertyHolder found = world.getBlockState(at);
                if (found.getBlockType() == Blocks.TRIPWIRE_HOOK) {
                    if (found.getValue(BlockPressure.FACING) == side.getOpposite()) {
                        Blocks.TRIPWIRE_HOOK.updateHook(world, at, found, false, true, i, state);
                    }
                    break;
                }
                if (found.getBlockType() != Blocks.TRIPWIRE) {
                    break;
                }
            }
        }
    }

    @Override
    public void onBlockEventRandom(World world, BlockPos pos, PropertyHolder state, Entity2 entity) {
        if (!world.isRemote && !state.getValue(POWERED)) {
            this.updateState(world, pos);
        }
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        if (!world.isRemote && world.getBlockState(pos).getValue(POWERED)) {
            this.updateState(world, pos);
        }
    }

    private void updateState(World world, BlockPos pos) {
        PropertyHolder state = world.getBlockState(pos);
        boolean was = state.getValue(POWERED);
        List<Entity2> entities = world.getEntitiesWithinAABBExcludingEntity(null, new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY,
                pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ));
        boolean now = !entities.isEmpty();
        if (now != was) {
            state = state.withValue(POWERED, now);
            world.setBlockState(pos, state, 3);
            this.notifyHooks(world, pos, state);
        }
        if (now) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    /** Whether the string reaches on toward that side (to a hook facing it, or more string). */
    public static boolean isConnectedTo(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        PropertyHolder other = world.getBlockState(pos.offset(side));
        Block block = other.getBlockType();
        if (block == Blocks.TRIPWIRE_HOOK) {
            return other.getValue(BlockPressure.FACING) == side.getOpposite();
        }
        return block == Blocks.TRIPWIRE && state.getValue(SUSPENDED) == other.getValue(SUSPENDED);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(POWERED, (meta & 1) > 0).withValue(SUSPENDED, (meta & 2) > 0)
                .withValue(ATTACHED, (meta & 4) > 0).withValue(DISARMED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return (state.getValue(POWERED) ? 1 : 0) | (state.getValue(SUSPENDED) ? 2 : 0) | (state.getValue(ATTACHED) ? 4 : 0)
                | (state.getValue(DISARMED) ? 8 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, POWERED, SUSPENDED, ATTACHED, DISARMED, NORTH, EAST, WEST, SOUTH);
    }
}
