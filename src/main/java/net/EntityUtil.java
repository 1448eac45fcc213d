package net;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The dispenser block: it faces any of the six directions and, on a rising redstone signal, hands one stack
 * from a random slot of its tile entity to the behaviour registered for the stack's item.
 */
public class EntityUtil extends ContainerBlock {
    public static final DirectionOptions FACING = DirectionOptions.ofAll("facing");
    public static final BooleanOptions TRIGGERED = BooleanOptions.create("triggered");
    public static final Behaviours REGISTRY = new Behaviours();
    protected Random rand = new Random();

    public EntityUtil() {
        super(BlockBehavior.SEMI_SOLID);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(TRIGGERED, false));
        this.setCreativeTab(ItemType.CONSUMABLE);
    }

    @Override
    public int tickRate(World world) {
        return 4;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        super.onBlockAdded(world, pos, state);
        if (!world.isRemote) {
            Direction facing = state.getValue(FACING);
            boolean front = world.getBlockState(pos.offset(facing)).getBlockType().isFullBlock();
            boolean back = world.getBlockState(pos.offset(facing.getOpposite())).getBlockType().isFullBlock();
            if (front && !back) {
                facing = facing.getOpposite();
            }
            world.setBlockState(pos, state.withValue(FACING, facing).withValue(TRIGGERED, false), 2);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof SlotContainer2) {
            player.openContainer((SlotContainer2) tile);
        }
        return true;
    }

    protected void growStack(World world, BlockPos pos) {
        BlockTarget source = new BlockTarget(world, pos);
        SlotContainer2 tile = (SlotContainer2) source.convertTo();
        if (tile == null) {
            return;
        }
        int slot = tile.findRandomEmptySlot();
        if (slot < 0) {
            world.playEvent(1001, pos, 0);
            return;
        }
        ItemStack stack = tile.getStack(slot);
        ItemStack rest = this.getSource(stack).apply(source, stack);
        tile.setStack(slot, rest != null && rest.stackSize <= 0 ? null : rest);
    }

    protected Effect getSource(ItemStack stack) {
        return REGISTRY.get(stack == null ? null : stack.getItem());
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(pos.up());
        boolean triggered = state.getValue(TRIGGERED);
        if (powered && !triggered) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
            world.setBlockState(pos, state.withValue(TRIGGERED, true), 4);
        } else if (!powered && triggered) {
            world.setBlockState(pos, state.withValue(TRIGGERED, false), 4);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        if (!world.isRemote) {
            this.growStack(world, pos);
        }
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new SlotContainer2();
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return this.getDefaultState().withValue(FACING, PistonBase.facingFromPlacer(pos, placer)).withValue(TRIGGERED, false);
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack) {
        world.setBlockState(pos, state.withValue(FACING, PistonBase.facingFromPlacer(pos, placer)), 2);
        if (stack.hasDisplayName()) {
            TileEntityBase tile = world.getTileEntity(pos);
            if (tile instanceof SlotContainer2) {
                ((SlotContainer2) tile).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof SlotContainer2) {
            SlotContainer2 container = (SlotContainer2) tile;
            for (int i = 0; i < container.getSize(); ++i) {
                ItemStack stack = container.removeStackFromSlot(i);
                if (stack != null) {
                    spawnAsEntity(world, pos, stack);
                }
            }
            world.updateComparatorOutput(pos, this);
        }
        super.breakBlock(world, pos, state);
    }

    /** The position in front of the dispenser's face where a dispensed thing appears. */
    public static Dimensions3 getDimensions(Bounded source) {
        Direction facing = getDirection(source.getWidth());
        return new Vec3(source.getX() + 0.7D * facing.getOffsetX(), source.getY() + 0.7D * facing.getOffsetY(), source.getZ() + 0.7D * facing.getOffsetZ());
    }

    public static Direction getDirection(int meta) {
        return Direction.byIndex(meta & 7);
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getAnalogOutput(World world, BlockPos pos) {
        return Container.computeComparatorOutput(world.getTileEntity(pos));
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public PropertyHolder adjustState(PropertyHolder state) {
        return this.getDefaultState().withValue(FACING, Direction.SOUTH);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(FACING, getDirection(meta)).withValue(TRIGGERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(FACING).getIndex() | (state.getValue(TRIGGERED) ? 8 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, TRIGGERED);
    }

    /** The dispense behaviours by item; items without one are dropped in front (DropEffect). */
    public static final class Behaviours {
        private final Map<Item, Effect> byItem = new HashMap<>();
        private final Effect fallback = new DropEffect();

        public void register(Item item, Effect effect) {
            this.byItem.put(item, effect);
        }

        public Effect get(Item item) {
            Effect effect = this.byItem.get(item);
            return effect != null ? effect : this.fallback;
        }
    }
}
