package net;

/**
 * A fence gate: opens by hand or by redstone, swinging away from the player; closed it blocks like a fence,
 * open nothing collides with it. Set in a wall it sits lower.
 */
public class FenceGateBlock extends BaseHorizontalBlock {
    public static final BooleanOptions OPEN = BooleanOptions.create("open");
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");
    public static final BooleanOptions IN_WALL = BooleanOptions.create("in_wall");

    public FenceGateBlock(Strings2 woodType) {
        super(BlockBehavior.SUPPORTED, woodType.getMapColor());
        this.setDefaultState(this.blockState.getFirstResult().withValue(OPEN, false).withValue(POWERED, false).withValue(IN_WALL, false));
        this.setCreativeTab(ItemType.CONSUMABLE);
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        Axis axis = state.getValue(baseMaterial).getAxis();
        boolean inWall = axis == Axis.Z && (world.getBlockState(pos.west()).getBlockType() == Blocks.COBBLESTONE_WALL
                || world.getBlockState(pos.east()).getBlockType() == Blocks.COBBLESTONE_WALL)
                || axis == Axis.X && (world.getBlockState(pos.north()).getBlockType() == Blocks.COBBLESTONE_WALL
                || world.getBlockState(pos.south()).getBlockType() == Blocks.COBBLESTONE_WALL);
        return state.withValue(IN_WALL, inWall);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return world.getBlockState(pos.down()).getBlockType().getMaterial().isSolid() && super.canPlaceBlockAt(world, pos);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        if (state.getValue(OPEN)) {
            return null;
        }
        return state.getValue(baseMaterial).getAxis() == Axis.Z
                ? new BoundingBox(pos.getX(), pos.getY(), pos.getZ() + 0.375F, pos.getX() + 1, pos.getY() + 1.5F, pos.getZ() + 0.625F)
                : new BoundingBox(pos.getX() + 0.375F, pos.getY(), pos.getZ(), pos.getX() + 0.625F, pos.getY() + 1.5F, pos.getZ() + 1);
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        if (world.getBlockState(pos).getValue(baseMaterial).getAxis() == Axis.Z) {
            this.setBlockBounds(0.0F, 0.0F, 0.375F, 1.0F, 1.0F, 0.625F);
        } else {
            this.setBlockBounds(0.375F, 0.0F, 0.0F, 0.625F, 1.0F, 1.0F);
        }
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
    public boolean canSustainGrass(WorldAccessor world, BlockPos pos) {
        return world.getBlockState(pos).getValue(OPEN);
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return this.getDefaultState().withValue(baseMaterial, placer.getHorizontalFacing()).withValue(OPEN, false).withValue(POWERED, false).withValue(IN_WALL, false);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (state.getValue(OPEN)) {
            state = state.withValue(OPEN, false);
        } else {
            Direction facing = player.getHorizontalFacing();
            if (state.getValue(baseMaterial) == facing.getOpposite()) {
                state = state.withValue(baseMaterial, facing);
            }
            state = state.withValue(OPEN, true);
        }
        world.setBlockState(pos, state, 2);
        world.playAuxSFXAtEntity(player, state.getValue(OPEN) ? 1003 : 1006, pos, 0);
        return true;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (world.isRemote) {
            return;
        }
        boolean powered = world.isBlockPowered(pos);
        if (powered || neighbor.hasTileEntityDefault()) {
            if (powered && !state.getValue(OPEN) && !state.getValue(POWERED)) {
                world.setBlockState(pos, state.withValue(OPEN, true).withValue(POWERED, true), 2);
                world.playAuxSFXAtEntity(null, 1003, pos, 0);
            } else if (!powered && state.getValue(OPEN) && state.getValue(POWERED)) {
                world.setBlockState(pos, state.withValue(OPEN, false).withValue(POWERED, false), 2);
                world.playAuxSFXAtEntity(null, 1006, pos, 0);
            } else if (powered != state.getValue(POWERED)) {
                world.setBlockState(pos, state.withValue(POWERED, powered), 2);
            }
        }
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction side) {
        return true;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(baseMaterial, Direction.byHorizontalIndex(meta)).withValue(OPEN, (meta & 4) != 0)
                .withValue(POWERED, (meta & 8) != 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta = state.getValue(baseMaterial).getHorizontalIndex();
        if (state.getValue(POWERED)) {
            meta |= 8;
        }
        if (state.getValue(OPEN)) {
            meta |= 4;
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, baseMaterial, OPEN, POWERED, IN_WALL);
    }
}
