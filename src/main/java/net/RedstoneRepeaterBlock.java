package net;

import java.util.Random;

public class RedstoneRepeaterBlock extends RedstoneDiodeBlock {
    public static final BooleanOptions POWERED;
    public static final IntRangeOptions DELAY;
    private static final String[] NAMES;

    // Decodes the property names and translation key from the packed string table
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 76;
                        break;
                    case 1:
                        key = 57;
                        break;
                    case 2:
                        key = 7;
                        break;
                    case 3:
                        key = 94;
                        break;
                    case 4:
                        key = 62;
                        break;
                    case 5:
                        key = 109;
                        break;
                    default:
                        key = 68;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (38 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        NAMES = decoded;
        POWERED = BooleanOptions.create(NAMES[1]);
        DELAY = IntRangeOptions.of(NAMES[0], 1, 4);
    }

    protected RedstoneRepeaterBlock(boolean active) {
        super(active);
        setDefaultState(this.blockState.getFirstResult()
            .withValue(FACING, Direction.NORTH)
            .withValue(DELAY, Integer.valueOf(1))
            .withValue(POWERED, Boolean.valueOf(false)));
    }

    @Override
    public String getDescriptionId() {
        return Localization.translateKey(NAMES[2]);
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        return state.withValue(POWERED, Boolean.valueOf(canStay(world, pos, state)));
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        // A missing guard token short-circuits to the player's ability flag
        String guard = FlowGuard.token();
        boolean flying = player.abilities.allowEdit;
        if (guard == null) {
            return flying;
        }
        if (flying) {
            world.setBlockState(pos, state.withoutValue(DELAY), 3);
            return true;
        }
        return false;
    }

    @Override
    protected int getDelay(PropertyHolder state) {
        return state.getValue(DELAY).intValue() * 2;
    }

    @Override
    protected PropertyHolder getUnpoweredState(PropertyHolder state) {
        Integer delay = state.getValue(DELAY);
        Boolean powered = state.getValue(POWERED);
        Direction facing = state.getValue(FACING);
        return Blocks.UNPOWERED_REPEATER.getDefaultState().withValue(FACING, facing).withValue(DELAY, delay).withValue(POWERED, powered);
    }

    @Override
    protected PropertyHolder getPoweredState(PropertyHolder state) {
        Integer delay = state.getValue(DELAY);
        Boolean powered = state.getValue(POWERED);
        Direction facing = state.getValue(FACING);
        return Blocks.POWERED_REPEATER.getDefaultState().withValue(FACING, facing).withValue(DELAY, delay).withValue(POWERED, powered);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
        return Items.REPEATER;
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.REPEATER;
    }

    @Override
    public boolean canStay(WorldAccessor world, BlockPos pos, PropertyHolder state) {
        String guard = FlowGuard.token();
        int light = getMaxNeighborLight(world, pos, state);
        if (guard != null) {
            light = light > 0 ? 1 : 0;
        }
        return (light & 1) != 0;
    }

    @Override
    protected boolean canPlaceOn(Block block) {
        return isSupportBlock(block);
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        String guard = FlowGuard.token();
        if (active) {
            Direction facing = state.getValue(FACING);
            double x = pos.getX() + 0.5F + (random.nextFloat() - 0.5F) * 0.2;
            double y = pos.getY() + 0.4F + (random.nextFloat() - 0.5F) * 0.2;
            double z = pos.getZ() + 0.5F + (random.nextFloat() - 0.5F) * 0.2;
            float offset = -5.0F;
            if (guard != null) {
                if (random.nextBoolean()) {
                    offset = state.getValue(DELAY).intValue() * 2 - 1;
                }
                offset /= 16.0F;
            }
            double offsetX = offset * facing.getOffsetX();
            double offsetZ = offset * facing.getOffsetZ();
            world.spawnParticle(ParticleType.REDSTONE, x + offsetX, y, z + offsetZ, 0.0, 0.0, 0.0, new int[0]);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        super.onBlockAdded(world, pos, state);
        updateAdjacent(world, pos, state);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return getDefaultState().withValue(FACING, Direction.byHorizontalIndex(meta)).withValue(POWERED, Boolean.valueOf(false)).withValue(DELAY, Integer.valueOf(1 + (meta >> 2)));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return 0x0 | state.getValue(FACING).getHorizontalIndex() | state.getValue(DELAY).intValue() - 1 << 2;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, DELAY, POWERED);
    }
}
