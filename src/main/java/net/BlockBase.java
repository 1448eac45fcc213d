package net;

import java.util.Random;

/**
 * A button: it sticks to the face of a solid block, gives full power while pressed and lets go after a
 * while (wooden buttons stay pressed longer).
 */
public abstract class BlockBase extends Block {
    public static final DirectionOptions FACING = DirectionOptions.ofAll("facing");
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");
    private final boolean wooden;

    protected BlockBase(boolean wooden) {
        super(BlockBehavior.FLOOR);
        this.wooden = wooden;
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(POWERED, Boolean.valueOf(false)));
        this.setCreativeTab(ItemType.CONSUMABLE);
    }

    @Override
    public int tickRate(World world) {
        return this.wooden ? 30 : 20;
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
    public boolean hasTileEntityDefault() {
        return true;
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        return null;
    }

    /** A plate 6/16 wide and 4/16 high on the face it hangs from, 2/16 deep, 1/16 while pressed. */
    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        PropertyHolder state = world.getBlockState(pos);
        float depth = state.getValue(POWERED).booleanValue() ? 0.0625F : 0.125F;
        switch (state.getValue(FACING)) {
            case EAST:
                this.setBlockBounds(0.0F, 0.375F, 0.3125F, depth, 0.625F, 0.6875F);
                break;
            case WEST:
                this.setBlockBounds(1.0F - depth, 0.375F, 0.3125F, 1.0F, 0.625F, 0.6875F);
                break;
            case SOUTH:
                this.setBlockBounds(0.3125F, 0.375F, 0.0F, 0.6875F, 0.625F, depth);
                break;
            case NORTH:
                this.setBlockBounds(0.3125F, 0.375F, 1.0F - depth, 0.6875F, 0.625F, 1.0F);
                break;
            case UP:
                this.setBlockBounds(0.3125F, 0.0F, 0.375F, 0.6875F, depth, 0.625F);
                break;
            default:
                this.setBlockBounds(0.3125F, 1.0F - depth, 0.375F, 0.6875F, 1.0F, 0.625F);
        }
    }

    @Override
    public boolean canPlaceOnFace(World world, BlockPos pos, Direction side) {
        return world.getBlockState(pos.offset(side.getOpposite())).getBlockType().isNormalCube();
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        if (!world.isBlockNormalCube(pos.offset(facing.getOpposite()), true)) {
            for (Direction side : Direction.values()) {
                if (world.isBlockNormalCube(pos.offset(side.getOpposite()), true)) {
                    facing = side;
                    break;
                }
            }
        }
        return this.getDefaultState().withValue(FACING, facing).withValue(POWERED, Boolean.valueOf(false));
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        Direction facing = state.getValue(FACING);
        if (!world.isBlockNormalCube(pos.offset(facing.getOpposite()), true)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (state.getValue(POWERED).booleanValue()) {
            return true;
        }
        world.setBlockState(pos, state.withValue(POWERED, Boolean.valueOf(true)), 3);
        this.notifyAttached(world, pos, state.getValue(FACING));
        world.scheduleTick(pos, this, this.tickRate(world));
        return true;
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        if (state.getValue(POWERED).booleanValue()) {
            this.notifyAttached(world, pos, state.getValue(FACING));
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        if (!world.isRemote && state.getValue(POWERED).booleanValue()) {
            world.setBlockState(pos, state.withValue(POWERED, Boolean.valueOf(false)), 3);
            this.notifyAttached(world, pos, state.getValue(FACING));
        }
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return state.getValue(POWERED).booleanValue() ? 15 : 0;
    }

    @Override
    public int getDirectSignal(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return state.getValue(POWERED).booleanValue() && state.getValue(FACING) == side ? 15 : 0;
    }

    private void notifyAttached(World world, BlockPos pos, Direction facing) {
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(facing.getOpposite()), this);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(FACING, Direction.byIndex(meta & 7)).withValue(POWERED, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(FACING).getIndex() | (state.getValue(POWERED).booleanValue() ? 8 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, POWERED);
    }
}
