package net;

import java.util.List;

public class WallMountedBlock extends FallingBlock {
    public static final DirectionOptions FACING;
    public static final IntRangeOptions LEVEL;

    // Decodes the property names from the packed string table
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 73;
                        break;
                    case 1:
                        key = 70;
                        break;
                    case 2:
                        key = 2;
                        break;
                    case 3:
                        key = 62;
                        break;
                    case 4:
                        key = 31;
                        break;
                    case 5:
                        key = 40;
                        break;
                    default:
                        key = 22;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (115 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        FACING = DirectionOptions.ofFiltered(decoded[0], Directions.HORIZONTAL);
        LEVEL = IntRangeOptions.of(decoded[1], 0, 2);
    }

    protected WallMountedBlock() {
        super(BlockBehavior.RESTING);
        setDefaultState(this.blockState.getFirstResult()
            .withValue(FACING, Direction.NORTH)
            .withValue(LEVEL, Integer.valueOf(0)));
        setLightOpacity(0);
        setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        Direction facing = placer.getHorizontalFacing().getOpposite();
        return super.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, placer).withValue(FACING, facing).withValue(LEVEL, Integer.valueOf(meta >> 2));
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        // A missing guard token short-circuits to the client flag
        String guard = FlowGuard.token();
        boolean client = world.isRemote;
        if (guard == null) {
            return client;
        }
        if (client) {
            return true;
        }
        player.displayGui(new CommandProvider(world, pos));
        return true;
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(LEVEL).intValue();
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        String guard = FlowGuard.token();
        Direction facing = world.getBlockState(pos).getValue(FACING);
        if (guard != null && facing.getAxis() == Axis.X) {
            setBlockBounds(0.0F, 0.0F, 0.125F, 1.0F, 1.0F, 0.875F);
        } else {
            setBlockBounds(0.125F, 0.0F, 0.0F, 0.875F, 1.0F, 1.0F);
        }
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
    }

    @Override
    protected void onStartFalling(DroppedItem droppedItem) {
        droppedItem.setFlag(true);
    }

    @Override
    public void onEndFalling(World world, BlockPos pos) {
        world.playEvent(1022, pos, 0);
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction side) {
        return true;
    }

    @Override
    public PropertyHolder adjustState(PropertyHolder state) {
        return getDefaultState().withValue(FACING, Direction.SOUTH);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return getDefaultState().withValue(FACING, Direction.byHorizontalIndex(meta & 0x3)).withValue(LEVEL, Integer.valueOf((meta & 0xF) >> 2));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return 0x0 | state.getValue(FACING).getHorizontalIndex() | state.getValue(LEVEL).intValue() << 2;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, LEVEL);
    }
}
