package net;

import java.util.Random;

/**
 * The command block (id 137): on a rising redstone signal it runs its command (the Module kept by its tile entity,
 * TrackedEntity); a comparator reads how many times the command succeeded.
 */
public class CommandBlock extends ContainerBlock {
    public static final BooleanOptions TRIGGERED = BooleanOptions.create("triggered");

    public CommandBlock() {
        super(BlockBehavior.NON_REACTIVE, MapColor.COLOR_26);
        this.setDefaultState(this.blockState.getFirstResult().withValue(TRIGGERED, false));
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new TrackedEntity();
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (!world.isRemote) {
            boolean powered = world.isBlockPowered(pos);
            boolean triggered = state.getValue(TRIGGERED);
            if (powered && !triggered) {
                world.setBlockState(pos, state.withValue(TRIGGERED, true), 4);
                world.scheduleUpdate(pos, this, this.tickRate(world));
            } else if (!powered && triggered) {
                world.setBlockState(pos, state.withValue(TRIGGERED, false), 4);
            }
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof TrackedEntity) {
            ((TrackedEntity) tile).getTracker().tick(world);
            world.updateComparatorOutput(pos, this);
        }
    }

    @Override
    public int tickRate(World world) {
        return 1;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        TileEntityBase tile = world.getTileEntity(pos);
        return tile instanceof TrackedEntity && ((TrackedEntity) tile).getTracker().attachTo(player);
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getAnalogOutput(World world, BlockPos pos) {
        TileEntityBase tile = world.getTileEntity(pos);
        return tile instanceof TrackedEntity ? ((TrackedEntity) tile).getTracker().getMode() : 0;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack) {
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof TrackedEntity && stack.hasDisplayName()) {
            ((TrackedEntity) tile).getTracker().setLabel(stack.getDisplayName());
        }
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(TRIGGERED, (meta & 1) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(TRIGGERED) ? 1 : 0;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, TRIGGERED);
    }
}
