package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RedstoneWire extends Block {
    public static final EnumOptions<WireSide> NORTH_SIDE;
    public static final EnumOptions<WireSide> EAST_SIDE;
    public static final EnumOptions<WireSide> SOUTH_SIDE;
    public static final EnumOptions<WireSide> WEST_SIDE;
    public static final IntRangeOptions power;
    private boolean emitting = true;
    private final Set<BlockPos> pendingUpdates = Sets.newHashSet();

    // Decodes the property names from the packed string, then creates the properties.
    static {
        String[] names = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        outer:
        while (true) {
            int seed = 35;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                while (true) {
                    if (chars.length <= index) {
                        String decoded = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                names[count++] = decoded;
                                if ((offset += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(offset);
                                    break;
                                }
                                NORTH_SIDE = EnumOptions.ofEnum(names[0], WireSide.class);
                                EAST_SIDE = EnumOptions.ofEnum(names[2], WireSide.class);
                                SOUTH_SIDE = EnumOptions.ofEnum(names[4], WireSide.class);
                                WEST_SIDE = EnumOptions.ofEnum(names[1], WireSide.class);
                                power = IntRangeOptions.of(names[3], 0, 15);
                                break outer;
                            default:
                                names[count++] = decoded;
                                if ((offset += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(offset);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0005';
                                offset = -1;
                                break;
                        }
                        seed = 86;
                        offset++;
                        chunk = packed.substring(offset, offset + chunkLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 83;
                            break;
                        case 1:
                            mask = 37;
                            break;
                        case 2:
                            mask = 56;
                            break;
                        case 3:
                            mask = 68;
                            break;
                        case 4:
                            mask = 119;
                            break;
                        case 5:
                            mask = 27;
                            break;
                        default:
                            mask = 33;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ mask));
                    index++;
                }
            }
        }
    }

    public RedstoneWire() {
        super(BlockBehavior.FLOOR);
        setDefaultState(this.blockState.getFirstResult().withValue(NORTH_SIDE, WireSide.NONE).withValue(EAST_SIDE, WireSide.NONE).withValue(SOUTH_SIDE, WireSide.NONE).withValue(WEST_SIDE, WireSide.NONE).withValue(power, Integer.valueOf(0)));
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor access, BlockPos pos) {
        return state.withValue(WEST_SIDE, getConnection(access, pos, Direction.WEST)).withValue(EAST_SIDE, getConnection(access, pos, Direction.EAST)).withValue(NORTH_SIDE, getConnection(access, pos, Direction.NORTH)).withValue(SOUTH_SIDE, getConnection(access, pos, Direction.SOUTH));
    }

    private WireSide getConnection(WorldAccessor access, BlockPos pos, Direction direction) {
        BlockPos blockpos = pos.offset(direction);
        Block block1 = access.getBlockState(pos.offset(direction)).getBlockType();

        if (!canConnectTowards(access.getBlockState(blockpos), direction)) {
            if (block1.isFullCube() || !isSignalSource(access.getBlockState(blockpos.down()))) {
                Block block2 = access.getBlockState(pos.up()).getBlockType();
                return (!block2.isFullCube() && block1.isFullCube() && isSignalSource(access.getBlockState(blockpos.up()))) ? WireSide.UP : WireSide.NONE;
            }
        }

        return WireSide.SIDE;
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getColorMultiplier(WorldAccessor access, BlockPos pos, int i) {
        PropertyHolder state = access.getBlockState(pos);
        return (state.getBlockType() != this) ? super.getColorMultiplier(access, pos, i) : getFlagFromPower(state.getValue(power).intValue());
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return World.hasSolidTopSurface(world, pos.down()) || world.getBlockState(pos.down()).getBlockType() == Blocks.GLOWSTONE;
    }

    private PropertyHolder notifyNeighbors(World world, BlockPos pos, PropertyHolder state) {
        PropertyHolder blockstate = updateLevel(world, pos, pos, state);
        List list = Lists.newArrayList(this.pendingUpdates);
        this.pendingUpdates.clear();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            BlockPos blockpos1 = (BlockPos) iterator.next();
            world.notifyNeighborsOfStateChange(blockpos1, this);
        }
        return blockstate;
    }

    private PropertyHolder updateLevel(World world, BlockPos pos, BlockPos pos2, PropertyHolder state) {
        PropertyHolder iblockstate = state;
        int i = state.getValue(power).intValue();
        int j = 0;
        j = findMaxPower(world, pos2, j);
        this.emitting = false;
        int k = world.isBlockIndirectlyGettingPowered(pos);
        this.emitting = true;

        if (k > 0 && k > j - 1) {
            j = k;
        }

        int l = 0;

        for (Iterator iterator = Directions.HORIZONTAL.iterator(); iterator.hasNext(); ) {
            Direction enumfacing = (Direction) iterator.next();
            BlockPos blockpos = pos.offset(enumfacing);
            boolean flag = (blockpos.getX() != pos2.getX() || blockpos.getZ() != pos2.getZ());

            if (flag) {
                l = findMaxPower(world, blockpos, l);
            }

            if (world.getBlockState(blockpos).getBlockType().isNormalCube() && !world.getBlockState(pos.up()).getBlockType().isNormalCube()) {
                if (flag && pos.getY() >= pos2.getY()) {
                    l = findMaxPower(world, blockpos.up(), l);
                }
            } else if (!world.getBlockState(blockpos).getBlockType().isNormalCube() && flag && pos.getY() <= pos2.getY()) {
                l = findMaxPower(world, blockpos.down(), l);
            }
        }

        if (l > j) {
            j = l - 1;
        } else if (j > 0) {
            --j;
        } else {
            j = 0;
        }

        if (k > j - 1) {
            j = k;
        }

        if (i != j) {
            iblockstate = state.withValue(power, Integer.valueOf(j));

            if (world.getBlockState(pos) == state) {
                world.setBlockState(pos, iblockstate, 2);
            }
            this.pendingUpdates.add(pos);

            for (Direction enumfacing1 : Direction.values()) {
                this.pendingUpdates.add(pos.offset(enumfacing1));
            }
        }

        return iblockstate;
    }

    private void updateNeighbor(World world, BlockPos pos) {
        if (world.getBlockState(pos).getBlockType() == this) {
            world.notifyNeighborsOfStateChange(pos, this);

            for (Direction enumfacing : Direction.values()) {
                world.notifyNeighborsOfStateChange(pos.offset(enumfacing), this);
            }
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        if (!world.isRemote) {
            notifyNeighbors(world, pos, state);
            Iterator iterator;
            for (iterator = Directions.VERTICAL.iterator(); iterator.hasNext(); ) {
                Direction enumfacing = (Direction) iterator.next();
                world.notifyNeighborsOfStateChange(pos.offset(enumfacing), this);
            }
            for (iterator = Directions.HORIZONTAL.iterator(); iterator.hasNext(); ) {
                Direction enumfacing1 = (Direction) iterator.next();
                updateNeighbor(world, pos.offset(enumfacing1));
            }
            for (iterator = Directions.HORIZONTAL.iterator(); iterator.hasNext(); ) {
                BlockPos blockpos = pos.offset((Direction) iterator.next());
                if (world.getBlockState(blockpos).getBlockType().isNormalCube()) {
                    updateNeighbor(world, blockpos.up());
                } else {
                    updateNeighbor(world, blockpos.down());
                }
            }
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        super.breakBlock(world, pos, state);

        if (!world.isRemote) {
            for (Direction enumfacing : Direction.values()) {
                world.notifyNeighborsOfStateChange(pos.offset(enumfacing), this);
            }
            notifyNeighbors(world, pos, state);

            Iterator iterator;
            for (iterator = Directions.HORIZONTAL.iterator(); iterator.hasNext(); ) {
                Direction enumfacing1 = (Direction) iterator.next();
                updateNeighbor(world, pos.offset(enumfacing1));
            }
            for (iterator = Directions.HORIZONTAL.iterator(); iterator.hasNext(); ) {
                BlockPos blockpos = pos.offset((Direction) iterator.next());

                if (world.getBlockState(blockpos).getBlockType().isNormalCube()) {
                    updateNeighbor(world, blockpos.up());
                } else {
                    updateNeighbor(world, blockpos.down());
                }
            }
        }
    }

    private int findMaxPower(World world, BlockPos pos, int i) {
        PropertyHolder iblockstate = world.getBlockState(pos);
        if (iblockstate.getBlockType() != this)
            return i;
        int j = world.getBlockState(pos).getValue(power).intValue();
        return Math.max(j, i);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block blockIn) {
        if (!world.isRemote) {
            boolean flag = canPlaceBlockAt(world, pos);
            if (flag) {
                notifyNeighbors(world, pos, state);
                return;
            }
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int i) {
        return Items.REDSTONE;
    }

    @Override
    public int getDirectSignal(WorldAccessor access, BlockPos pos, PropertyHolder state, Direction direction) {
        return !this.emitting ? 0 : getSignalStrengthSide(access, pos, state, direction);
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor access, BlockPos pos, PropertyHolder state, Direction direction) {
        if (!this.emitting) {
            return 0;
        }
        int i = state.getValue(power).intValue();
        if (i == 0)
            return 0;
        if (direction == Direction.UP)
            return i;
        EnumSet<Direction> blocklist = EnumSet.noneOf(Direction.class);

        for (Iterator iterator = Directions.HORIZONTAL.iterator(); iterator.hasNext(); ) {
            Direction enumfacing = (Direction) iterator.next();
            if (canConnectTo(access, pos, enumfacing)) blocklist.add(enumfacing);
        }

        if (direction.getAxis().isHorizontal() && blocklist.isEmpty())
            return i;

        if (blocklist.contains(direction) && !blocklist.contains(direction.rotateYCCW()) && !blocklist.contains(direction.rotateY()))
            return i;
        return 0;
    }

    private boolean canConnectTo(WorldAccessor access, BlockPos pos, Direction direction) {
        BlockPos blockpos = pos.offset(direction);
        PropertyHolder iblockstate = access.getBlockState(blockpos);
        Block block = iblockstate.getBlockType();
        boolean flag = block.isNormalCube();
        boolean flag1 = access.getBlockState(pos.up()).getBlockType().isNormalCube();

        if (!flag1 && flag && isPoweredAt(access, blockpos.up())) {
            return true;
        }
        if (canConnectTowards(iblockstate, direction)) {
            return true;
        }
        if (block == Blocks.POWERED_REPEATER && iblockstate.getValue(RedstoneDiodeBlock.FACING) == direction) {
            return true;
        }
        return !flag && isPoweredAt(access, blockpos.down());
    }

    protected static boolean isPoweredAt(WorldAccessor access, BlockPos pos) {
        return isSignalSource(access.getBlockState(pos));
    }

    protected static boolean isSignalSource(PropertyHolder state) {
        return canConnectTowards(state, (Direction) null);
    }

    protected static boolean canConnectTowards(PropertyHolder state, Direction direction) {
        Block block = state.getBlockType();
        if (block == Blocks.REDSTONE_WIRE)
            return true;
        if (Blocks.UNPOWERED_REPEATER.isSameBlock(block)) {
            Direction enumfacing = state.getValue(RedstoneRepeaterBlock.FACING);
            return enumfacing == direction || enumfacing.getOpposite() == direction;
        }
        return block.hasTileEntityDefault() && direction != null;
    }

    @Override
    public boolean hasTileEntityDefault() {
        return this.emitting;
    }

    private int getFlagFromPower(int i) {
        float f = i / 15.0F;
        float f1 = f * 0.6F + 0.4F;
        if (i == 0) {
            f1 = 0.3F;
        }

        float f2 = f * f * 0.7F - 0.5F;
        float f3 = f * f * 0.6F - 0.7F;

        if (f2 < 0.0F) {
            f2 = 0.0F;
        }
        if (f3 < 0.0F) {
            f3 = 0.0F;
        }

        return 0xFF000000 | MathHelper.clamp((int) (f1 * 255.0F), 0, 255) << 16 | MathHelper.clamp((int) (f2 * 255.0F), 0, 255) << 8 | MathHelper.clamp((int) (f3 * 255.0F), 0, 255);
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder stateIn, Random rand) {
        int i = stateIn.getValue(power).intValue();

        if (i != 0) {
            double d0 = pos.getX() + 0.5D + (rand.nextFloat() - 0.5D) * 0.2D;
            double d1 = pos.getY() + 0.0625F;
            double d2 = pos.getZ() + 0.5D + (rand.nextFloat() - 0.5D) * 0.2D;
            float f = i / 15.0F;
            float f1 = f * 0.6F + 0.4F;
            float f2 = Math.max(0.0F, f * f * 0.7F - 0.5F);
            float f3 = Math.max(0.0F, f * f * 0.6F - 0.7F);
            world.spawnParticle(ParticleType.REDSTONE, d0, d1, d2, f1, f2, f3, new int[0]);
        }
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.REDSTONE;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return getDefaultState().withValue(power, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(power).intValue();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, NORTH_SIDE, EAST_SIDE, SOUTH_SIDE, WEST_SIDE, power);
    }
}
