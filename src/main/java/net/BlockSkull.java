package net;

import java.util.Random;

/**
 * The mob head (id 144): on the floor or on a wall (FACING); its tile entity (TileEntitySkull) keeps the kind,
 * the rotation and a player's profile. Broken it drops a head of its kind, unless broken in creative (NODROP).
 */
public class BlockSkull extends ContainerBlock {
    public static final DirectionOptions FACING = DirectionOptions.ofAll("facing");
    public static final BooleanOptions NODROP = BooleanOptions.create("nodrop");
    private BlockPatternMatcher witherPattern;
    private BlockPatternMatcher witherBasePattern;

    protected BlockSkull() {
        super(BlockBehavior.FLOOR);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(NODROP, false));
        this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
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
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        switch (world.getBlockState(pos).getValue(FACING)) {
            case NORTH:
                this.setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1.0F);
                break;
            case SOUTH:
                this.setBlockBounds(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.5F);
                break;
            case WEST:
                this.setBlockBounds(0.5F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
                break;
            case EAST:
                this.setBlockBounds(0.0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
                break;
            default:
                this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
        }
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        this.setBlockBoundsForRay(world, pos);
        return super.getCollisionBox(world, pos, state);
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return this.getDefaultState().withValue(FACING, placer.getHorizontalFacing()).withValue(NODROP, false);
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new TileEntitySkull();
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.SKULL;
    }

    @Override
    public int getMetaAt(World world, BlockPos pos) {
        TileEntityBase tile = world.getTileEntity(pos);
        return tile instanceof TileEntitySkull ? ((TileEntitySkull) tile).getSkullType() : super.getMetaAt(world, pos);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
    }

    @Override
    public void onBlockAttacked(World world, BlockPos pos, PropertyHolder state, Player player) {
        if (player.abilities.creativeMode) {
            state = state.withValue(NODROP, true);
            world.setBlockState(pos, state, 4);
        }
        super.onBlockAttacked(world, pos, state, player);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        if (!world.isRemote && !state.getValue(NODROP)) {
            TileEntityBase tile = world.getTileEntity(pos);
            if (tile instanceof TileEntitySkull) {
                spawnAsEntity(world, pos, new ItemStack(Items.SKULL, 1, ((TileEntitySkull) tile).getSkullType()));
            }
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.SKULL;
    }

    /** Whether a dispenser may set the head here: only a wither skull on top of the soul sand of a wither. */
    public boolean canPlace(World world, BlockPos pos, ItemStack stack) {
        return stack.getMetadata() == 1 && pos.getY() >= 2 && !world.isRemote && this.getWitherBasePattern().find(world, pos) != null;
    }

    /**
     * The head's tile entity got its kind, owner and rotation: the clients are sent the block again. A wither skull
     * that completes three wither skulls on a T of soul sand takes the blocks away and the wither rises there.
     */
    public void setTileData(World world, BlockPos pos, TileEntitySkull skull) {
        world.markBlockForUpdate(pos);
        if (skull.getSkullType() != 1 || pos.getY() < 2 || world.isRemote) {
            return;
        }

        ChunkCacheKey match = this.getWitherPattern().find(world, pos);
        if (match == null) {
            return;
        }

        for (int i = 0; i < 3; ++i) {
            CachedTargetSelector head = match.load(i, 0, 0);
            world.setBlockState(head.getPos(), head.getCached().withValue(NODROP, true), 2);
        }

        for (int i = 0; i < this.getWitherPattern().getLayers(); ++i) {
            for (int j = 0; j < this.getWitherPattern().getColumns(); ++j) {
                world.setBlockState(match.load(i, j, 0).getPos(), Blocks.AIR.getDefaultState(), 2);
            }
        }

        BlockPos feet = match.load(1, 2, 0).getPos();
        AgeableEntity wither = new AgeableEntity(world);
        wither.setLocationAndAngles((double)feet.getX() + 0.5D, (double)feet.getY() + 0.55D, (double)feet.getZ() + 0.5D, match.getFirst().getAxis() == Axis.X ? 0.0F : 90.0F, 0.0F);
        wither.ignite();
        world.spawnEntity(wither);

        for (int i = 0; i < this.getWitherPattern().getLayers(); ++i) {
            for (int j = 0; j < this.getWitherPattern().getColumns(); ++j) {
                world.notifyNeighbors(match.load(i, j, 0).getPos(), Blocks.AIR);
            }
        }
    }

    /** Three wither skulls (^) over a T of soul sand (#) with nothing (~) beside its foot. */
    private BlockPatternMatcher getWitherPattern() {
        if (this.witherPattern == null) {
            this.witherPattern = PatternBuilder.builder().addRow("^^^", "###", "~#~").define('#', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.SOUL_SAND)))
                    .define('^', new BlockTypeFilter()).define('~', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.AIR))).build();
        }
        return this.witherPattern;
    }

    /** The wither's soul sand with a free place for the skull that a dispenser sets. */
    private BlockPatternMatcher getWitherBasePattern() {
        if (this.witherBasePattern == null) {
            this.witherBasePattern = PatternBuilder.builder().addRow("   ", "###", "~#~").define('#', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.SOUL_SAND)))
                    .define('~', CachedTargetSelector.hasState(BlockStatePredicate.of(Blocks.AIR))).build();
        }
        return this.witherBasePattern;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(FACING, Direction.byIndex(meta & 7)).withValue(NODROP, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(FACING).getIndex() | (state.getValue(NODROP) ? 8 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, NODROP);
    }
}
