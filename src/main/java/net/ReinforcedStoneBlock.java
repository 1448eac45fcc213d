package net;

/**
 * The trapdoor (wooden id 96, iron id 167): hinged on the block behind it, in the top or bottom half of its space;
 * it opens flat against that block, by hand (wood only) or by redstone.
 */
public class ReinforcedStoneBlock extends Block {
    public static final DirectionOptions FACING = DirectionOptions.ofFiltered("facing", Directions.HORIZONTAL);
    public static final BooleanOptions OPEN = BooleanOptions.create("open");
    public static final EnumOptions<Half> HALF = EnumOptions.ofEnum("half", Half.class);

    protected ReinforcedStoneBlock(BlockBehavior material) {
        super(material);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(OPEN, false).withValue(HALF, Half.BOTTOM));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.1875F, 1.0F);
        this.setCreativeTab(ItemType.CONSUMABLE);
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
        return !world.getBlockState(pos).getValue(OPEN);
    }

    @Override
    public BoundingBox getBoundingBox(World world, BlockPos pos) {
        this.setBlockBoundsForRay(world, pos);
        return super.getBoundingBox(world, pos);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        this.setBlockBoundsForRay(world, pos);
        return super.getCollisionBox(world, pos, state);
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        this.setBoundsFor(world.getBlockState(pos));
    }

    @Override
    public void onDestroyed() {
        this.setBlockBounds(0.0F, 0.40625F, 0.0F, 1.0F, 0.59375F, 1.0F);
    }

    private void setBoundsFor(PropertyHolder state) {
        if (state.getBlockType() != this) {
            return;
        }
        float thickness = 0.1875F;
        if (state.getValue(HALF) == Half.TOP) {
            this.setBlockBounds(0.0F, 1.0F - thickness, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, thickness, 1.0F);
        }
        if (state.getValue(OPEN)) {
            switch (state.getValue(FACING)) {
                case NORTH:
                    this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
                    break;
                case SOUTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
                    break;
                case WEST:
                    this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                default:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (this.material == BlockBehavior.NON_REACTIVE) {
            return true;
        }
        state = state.withValue(OPEN, !state.getValue(OPEN));
        world.setBlockState(pos, state, 2);
        world.playAuxSFXAtEntity(player, state.getValue(OPEN) ? 1003 : 1006, pos, 0);
        return true;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (world.isRemote) {
            return;
        }
        BlockPos hinge = pos.offset(state.getValue(FACING).getOpposite());
        if (!isValidSupport(world.getBlockState(hinge).getBlockType())) {
            world.setBlockToAir(pos);
            this.dropBlockAsItem(world, pos, state, 0);
            return;
        }
        boolean powered = world.isBlockPowered(pos);
        if ((powered || neighbor.hasTileEntityDefault()) && state.getValue(OPEN) != powered) {
            world.setBlockState(pos, state.withValue(OPEN, powered), 2);
            world.playAuxSFXAtEntity(null, powered ? 1003 : 1006, pos, 0);
        }
    }

    @Override
    public PlacementEntry rayTrace(World world, BlockPos pos, BlockBuilder start, BlockBuilder end) {
        this.setBlockBoundsForRay(world, pos);
        return super.rayTrace(world, pos, start, end);
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        PropertyHolder state = this.getDefaultState();
        if (facing.getAxis().isHorizontal()) {
            state = state.withValue(FACING, facing).withValue(OPEN, false);
            return state.withValue(HALF, hitY > 0.5F ? Half.TOP : Half.BOTTOM);
        }
        return state;
    }

    @Override
    public boolean canPlaceOnFace(World world, BlockPos pos, Direction side) {
        return !side.getAxis().isVertical() && isValidSupport(world.getBlockState(pos.offset(side.getOpposite())).getBlockType());
    }

    /** Trapdoors hang on full solid blocks, glowstone, slabs and stairs. */
    private static boolean isValidSupport(Block block) {
        return block.material.isConditionalActive() && block.canPlace() || block == Blocks.GLOWSTONE || block instanceof SlabBlock || block instanceof StairBlock;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        Direction facing;
        switch (meta & 3) {
            case 0:
                facing = Direction.NORTH;
                break;
            case 1:
                facing = Direction.SOUTH;
                break;
            case 2:
                facing = Direction.WEST;
                break;
            default:
                facing = Direction.EAST;
        }
        return this.getDefaultState().withValue(FACING, facing).withValue(OPEN, (meta & 4) != 0).withValue(HALF, (meta & 8) == 0 ? Half.BOTTOM : Half.TOP);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta;
        switch (state.getValue(FACING)) {
            case NORTH:
                meta = 0;
                break;
            case SOUTH:
                meta = 1;
                break;
            case WEST:
                meta = 2;
                break;
            default:
                meta = 3;
        }
        if (state.getValue(OPEN)) {
            meta |= 4;
        }
        if (state.getValue(HALF) == Half.TOP) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, OPEN, HALF);
    }
}
