package net;

/** The lever (id 69): fixed to the face of a solid block, it switches its power on and off by hand. */
public class PressurePlateBlock2 extends Block {
    public static final EnumOptions<LeverFacing> FACING = EnumOptions.ofEnum("facing", LeverFacing.class);
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");

    protected PressurePlateBlock2() {
        super(BlockBehavior.FLOOR);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, LeverFacing.NORTH).withValue(POWERED, false));
        this.setCreativeTab(ItemType.CONSUMABLE);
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
        return canAttach(world, pos, side.getOpposite());
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        for (Direction side : Direction.VALUES) {
            if (canAttach(world, pos, side)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the block on that side can hold a lever: a normal cube, or for the floor a solid top. */
    protected static boolean canAttach(World world, BlockPos pos, Direction side) {
        return side == Direction.DOWN ? World.hasSolidTopSurface(world, pos.down()) : world.getBlockState(pos.offset(side)).getBlockType().isNormalCube();
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        PropertyHolder state = this.getDefaultState().withValue(POWERED, false);
        if (canAttach(world, pos, facing.getOpposite())) {
            return state.withValue(FACING, LeverFacing.forFacings(facing, placer.getHorizontalFacing()));
        }
        for (Direction side : Directions.HORIZONTAL) {
            if (side != facing && canAttach(world, pos, side.getOpposite())) {
                return state.withValue(FACING, LeverFacing.forFacings(side, placer.getHorizontalFacing()));
            }
        }
        return World.hasSolidTopSurface(world, pos.down()) ? state.withValue(FACING, LeverFacing.forFacings(Direction.UP, placer.getHorizontalFacing())) : state;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (this.checkForDrop(world, pos, state) && !canAttach(world, pos, state.getValue(FACING).getFacing().getOpposite())) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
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
            case NORTH:
                this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
                break;
            case UP_Z:
            case UP_X:
                this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.6F, 0.75F);
                break;
            default:
                this.setBlockBounds(0.25F, 0.4F, 0.25F, 0.75F, 1.0F, 0.75F);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        state = state.withValue(POWERED, !state.getValue(POWERED));
        world.setBlockState(pos, state, 3);
        world.playSoundEffect(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, "pressureplateblock2.click", 0.3F, state.getValue(POWERED) ? 0.6F : 0.5F);
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(state.getValue(FACING).getFacing().getOpposite()), this);
        return true;
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        if (state.getValue(POWERED)) {
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.offset(state.getValue(FACING).getFacing().getOpposite()), this);
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public int getDirectSignal(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return !state.getValue(POWERED) ? 0 : (state.getValue(FACING).getFacing() == side ? 15 : 0);
    }

    @Override
    public boolean hasTileEntityDefault() {
        return true;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(FACING, LeverFacing.byMetadata(meta & 7)).withValue(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(FACING).getMetadata() | (state.getValue(POWERED) ? 8 : 0);
    }

    /** The metadata of an unpowered lever attached towards the given side (a floor or ceiling lever lies along x or z by its order). */
    public static int metaForFacing(Direction facing) {
        for (LeverFacing leverFacing : LeverFacing.values()) {
            if (leverFacing.getFacing() == facing) {
                return leverFacing.getMetadata();
            }
        }
        return 0;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, POWERED);
    }
}
