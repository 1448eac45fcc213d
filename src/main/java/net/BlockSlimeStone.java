package net;

import java.util.List;
import java.util.Random;

/**
 * The comparator (ids 149 unpowered, 150 powered). It reads the back signal, or the fill level of a block that
 * has a comparator output (a chest, a furnace, a cake...), or through a solid block the turn of an item frame, and
 * compares it with the strongest side signal or, in subtract mode, subtracts that; its tile entity (LevelHolder)
 * keeps the output.
 */
public class BlockSlimeStone extends RedstoneDiodeBlock {
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");
    public static final EnumOptions<ComparatorMode> MODE = EnumOptions.ofEnum("mode", ComparatorMode.class);

    public BlockSlimeStone(boolean active) {
        super(active);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(POWERED, false)
                .withValue(MODE, ComparatorMode.COMPARE));
        this.transparent = true;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.COMPARATOR;
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.COMPARATOR;
    }

    @Override
    protected int getDelay(PropertyHolder state) {
        return 2;
    }

    @Override
    protected PropertyHolder getPoweredState(PropertyHolder state) {
        return Blocks.POWERED_COMPARATOR.getDefaultState().withValue(FACING, state.getValue(FACING))
                .withValue(POWERED, state.getValue(POWERED)).withValue(MODE, state.getValue(MODE));
    }

    @Override
    protected PropertyHolder getUnpoweredState(PropertyHolder state) {
        return Blocks.UNPOWERED_COMPARATOR.getDefaultState().withValue(FACING, state.getValue(FACING))
                .withValue(POWERED, state.getValue(POWERED)).withValue(MODE, state.getValue(MODE));
    }

    @Override
    protected boolean isPowered(PropertyHolder state) {
        return this.active || state.getValue(POWERED);
    }

    @Override
    protected int getActiveSignal(WorldAccessor world, BlockPos pos, PropertyHolder state) {
        TileEntityBase tile = world.getBlockEntity(pos);
        return tile instanceof LevelHolder ? ((LevelHolder) tile).getLevel() : 0;
    }

    private int calculateOutput(World world, BlockPos pos, PropertyHolder state) {
        return state.getValue(MODE) == ComparatorMode.SUBTRACT
                ? Math.max(this.calculateInputStrength(world, pos, state) - this.getMaxNeighborLight(world, pos, state), 0)
                : this.calculateInputStrength(world, pos, state);
    }

    @Override
    protected boolean shouldBePowered(World world, BlockPos pos, PropertyHolder state) {
        int input = this.calculateInputStrength(world, pos, state);
        if (input >= 15) {
            return true;
        }
        if (input == 0) {
            return false;
        }
        int side = this.getMaxNeighborLight(world, pos, state);
        return side == 0 || input >= side;
    }

    @Override
    protected int calculateInputStrength(World world, BlockPos pos, PropertyHolder state) {
        int power = super.calculateInputStrength(world, pos, state);
        Direction facing = state.getValue(FACING);
        BlockPos behind = pos.offset(facing);
        Block block = world.getBlockState(behind).getBlockType();
        if (block.hasTileEntity()) {
            power = block.getAnalogOutput(world, behind);
        } else if (power < 15 && block.isNormalCube()) {
            behind = behind.offset(facing);
            block = world.getBlockState(behind).getBlockType();
            if (block.hasTileEntity()) {
                power = block.getAnalogOutput(world, behind);
            } else {
                ItemEntity frame = this.findItemFrame(world, facing, behind);
                if (frame != null) {
                    power = frame.getDisplayVariant();
                }
            }
        }
        return power;
    }

    /** The item frame hung on the far side of the block behind, facing away from the comparator, or null. */
    private ItemEntity findItemFrame(World world, Direction facing, BlockPos pos) {
        List<ItemEntity> frames = world.getEntitiesWithinAABB(ItemEntity.class, new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1), new OwnerPredicate(this, facing));
        return frames.isEmpty() ? null : frames.get(0);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (!player.abilities.allowEdit) {
            return false;
        }
        state = state.withValue(MODE, state.getValue(MODE) == ComparatorMode.COMPARE ? ComparatorMode.SUBTRACT : ComparatorMode.COMPARE);
        world.playSoundEffect(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, "blockslimestone.click", 0.3F,
                state.getValue(MODE) == ComparatorMode.SUBTRACT ? 0.55F : 0.5F);
        world.setBlockState(pos, state, 2);
        this.onStateChange(world, pos, state);
        return true;
    }

    @Override
    protected void updateState(World world, BlockPos pos, PropertyHolder state) {
        if (!world.isBlockTickPending(pos, this)) {
            int output = this.calculateOutput(world, pos, state);
            TileEntityBase tile = world.getTileEntity(pos);
            int current = tile instanceof LevelHolder ? ((LevelHolder) tile).getLevel() : 0;
            if (output != current || this.isPowered(state) != this.shouldBePowered(world, pos, state)) {
                world.scheduleUpdate(pos, this, 2, this.isFacingTowardsRepeater(world, pos, state) ? -1 : 0);
            }
        }
    }

    private void onStateChange(World world, BlockPos pos, PropertyHolder state) {
        int output = this.calculateOutput(world, pos, state);
        TileEntityBase tile = world.getTileEntity(pos);
        int previous = 0;
        if (tile instanceof LevelHolder) {
            previous = ((LevelHolder) tile).getLevel();
            ((LevelHolder) tile).setLevel(output);
        }
        if (previous != output || state.getValue(MODE) == ComparatorMode.COMPARE) {
            boolean shouldPower = this.shouldBePowered(world, pos, state);
            boolean powered = this.isPowered(state);
            if (powered && !shouldPower) {
                world.setBlockState(pos, state.withValue(POWERED, false), 2);
            } else if (!powered && shouldPower) {
                world.setBlockState(pos, state.withValue(POWERED, true), 2);
            }
            this.updateAdjacent(world, pos, state);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        if (this.active) {
            state = this.getUnpoweredState(state).withValue(POWERED, true);
            world.setBlockState(pos, state, 4);
        }
        this.onStateChange(world, pos, state);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        super.onBlockAdded(world, pos, state);
        if (world.getTileEntity(pos) == null) {
            world.setTileEntity(pos, new LevelHolder());
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        super.breakBlock(world, pos, state);
        world.removeTileEntity(pos);
        this.updateAdjacent(world, pos, state);
    }

    @Override
    public boolean onBlockEventReceived(World world, BlockPos pos, PropertyHolder state, int eventID, int eventParam) {
        super.onBlockEventReceived(world, pos, state, eventID, eventParam);
        TileEntityBase tile = world.getTileEntity(pos);
        return tile != null && tile.receiveClientEvent(eventID, eventParam);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(FACING, Direction.byHorizontalIndex(meta)).withValue(POWERED, (meta & 8) > 0)
                .withValue(MODE, (meta & 4) > 0 ? ComparatorMode.SUBTRACT : ComparatorMode.COMPARE);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta = state.getValue(FACING).getHorizontalIndex();
        if (state.getValue(POWERED)) {
            meta |= 8;
        }
        if (state.getValue(MODE) == ComparatorMode.SUBTRACT) {
            meta |= 4;
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, MODE, POWERED);
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return this.getDefaultState().withValue(FACING, placer.getHorizontalFacing().getOpposite()).withValue(POWERED, false)
                .withValue(MODE, ComparatorMode.COMPARE);
    }
}
