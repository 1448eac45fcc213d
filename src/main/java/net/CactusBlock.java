package net;

import java.util.Random;

/**
 * The vine (id 106): hangs on the sides of solid blocks (one flag per side) or under one (UP); it spreads slowly
 * sideways and downward, and climbs like a ladder.
 */
public class CactusBlock extends Block {
    public static final BooleanOptions UP = BooleanOptions.create("up");
    public static final BooleanOptions NORTH = BooleanOptions.create("north");
    public static final BooleanOptions EAST = BooleanOptions.create("east");
    public static final BooleanOptions SOUTH = BooleanOptions.create("south");
    public static final BooleanOptions WEST = BooleanOptions.create("west");
    public static final BooleanOptions[] ALL_FACES = {UP, NORTH, SOUTH, WEST, EAST};

    public CactusBlock() {
        super(BlockBehavior.LIGHT_GATED);
        this.setDefaultState(this.blockState.getFirstResult().withValue(UP, false).withValue(NORTH, false)
                .withValue(EAST, false).withValue(SOUTH, false).withValue(WEST, false));
        this.setTranslucent(true);
        this.setCreativeTab(ItemType.BLOCK);
    }

    public static BooleanOptions getPropertyFor(Direction side) {
        switch (side) {
            case UP:
                return UP;
            case NORTH:
                return NORTH;
            case SOUTH:
                return SOUTH;
            case EAST:
                return EAST;
            case WEST:
                return WEST;
            default:
                throw new IllegalArgumentException(side + " is an invalid choice");
        }
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        return state.withValue(UP, world.getBlockState(pos.up()).getBlockType().isNormalCube());
    }

    @Override
    public void onDestroyed() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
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
    public boolean isPassable(World world, BlockPos pos) {
        return true;
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        float thickness = 0.0625F;
        float minX = 1.0F;
        float minY = 1.0F;
        float minZ = 1.0F;
        float maxX = 0.0F;
        float maxY = 0.0F;
        float maxZ = 0.0F;
        boolean any = false;
        PropertyHolder state = world.getBlockState(pos);
        if (state.getValue(WEST)) {
            maxX = Math.max(maxX, thickness);
            minX = 0.0F;
            minY = 0.0F;
            maxY = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
            any = true;
        }
        if (state.getValue(EAST)) {
            minX = Math.min(minX, 1.0F - thickness);
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
            any = true;
        }
        if (state.getValue(NORTH)) {
            maxZ = Math.max(maxZ, thickness);
            minZ = 0.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            any = true;
        }
        if (state.getValue(SOUTH)) {
            minZ = Math.min(minZ, 1.0F - thickness);
            maxZ = 1.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minY = 0.0F;
            maxY = 1.0F;
            any = true;
        }
        if (!any && canAttachTo(world.getBlockState(pos.up()).getBlockType())) {
            minY = Math.min(minY, 1.0F - thickness);
            maxY = 1.0F;
            minX = 0.0F;
            maxX = 1.0F;
            minZ = 0.0F;
            maxZ = 1.0F;
        }
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        return null;
    }

    @Override
    public boolean canPlaceOnFace(World world, BlockPos pos, Direction side) {
        switch (side) {
            case UP:
                return canAttachTo(world.getBlockState(pos.up()).getBlockType());
            case NORTH:
            case SOUTH:
            case EAST:
            case WEST:
                return canAttachTo(world.getBlockState(pos.offset(side.getOpposite())).getBlockType());
            default:
                return false;
        }
    }

    private static boolean canAttachTo(Block block) {
        return block.canPlace() && block.material.isCollidable();
    }

    /** Keeps only the faces that still have something to hang on; false where none is left. */
    private boolean recheckGrownSides(World world, BlockPos pos, PropertyHolder state) {
        PropertyHolder before = state;
        for (Direction side : Directions.HORIZONTAL) {
            BooleanOptions property = getPropertyFor(side);
            if (state.getValue(property) && !canAttachTo(world.getBlockState(pos.offset(side)).getBlockType())) {
                PropertyHolder above = world.getBlockState(pos.up());
                if (above.getBlockType() != this || !above.getValue(property)) {
                    state = state.withValue(property, false);
                }
            }
        }
        if (getNumGrownFaces(state) == 0) {
            return false;
        }
        if (before != state) {
            world.setBlockState(pos, state, 2);
        }
        return true;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (!world.isRemote && !this.recheckGrownSides(world, pos, state)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        if (world.isRemote || world.rand.nextInt(4) != 0) {
            return;
        }
        int nearby = 5;
        boolean crowded = false;
        for (BlockPos at : BlockPos.getAllInBox(pos.add(-4, -1, -4), pos.add(4, 1, 4))) {
            if (world.getBlockState(at).getBlockType() == this && --nearby <= 0) {
                crowded = true;
                break;
            }
        }
        Direction side = Direction.random(rand);
        BlockPos above = pos.up();
        if (side == Direction.UP && pos.getY() < 255 && world.isAirBlock(above)) {
            if (crowded) {
                return;
            }
            PropertyHolder grown = state;
            for (Direction horizontal : Directions.HORIZONTAL) {
                if (rand.nextBoolean() || !canAttachTo(world.getBlockState(above.offset(horizontal)).getBlockType())) {
                    grown = grown.withValue(getPropertyFor(horizontal), false);
                }
            }
            if (grown.getValue(NORTH) || grown.getValue(EAST) || grown.getValue(SOUTH) || grown.getValue(WEST)) {
                world.setBlockState(above, grown, 2);
            }
        } else if (side.getAxis().isHorizontal() && !state.getValue(getPropertyFor(side))) {
            if (crowded) {
                return;
            }
            BlockPos next = pos.offset(side);
            Block block = world.getBlockState(next).getBlockType();
            if (block.material == BlockBehavior.INERT) {
                Direction left = side.rotateY();
                Direction right = side.rotateYCCW();
                boolean leftOn = state.getValue(getPropertyFor(left));
                boolean rightOn = state.getValue(getPropertyFor(right));
                if (leftOn && canAttachTo(world.getBlockState(next.offset(left)).getBlockType())) {
                    world.setBlockState(next, this.getDefaultState().withValue(getPropertyFor(left), true), 2);
                } else if (rightOn && canAttachTo(world.getBlockState(next.offset(right)).getBlockType())) {
                    world.setBlockState(next, this.getDefaultState().withValue(getPropertyFor(right), true), 2);
                } else if (canAttachTo(world.getBlockState(next.up()).getBlockType())) {
                    world.setBlockState(next, this.getDefaultState(), 2);
                }
            } else if (block.material.getOccludes() && block.canPlace()) {
                world.setBlockState(pos, state.withValue(getPropertyFor(side), true), 2);
            }
        } else if (pos.getY() > 1) {
            BlockPos below = pos.down();
            PropertyHolder belowState = world.getBlockState(below);
            if (belowState.getBlockType().material == BlockBehavior.INERT) {
                PropertyHolder grown = state;
                for (Direction horizontal : Directions.HORIZONTAL) {
                    if (rand.nextBoolean()) {
                        grown = grown.withValue(getPropertyFor(horizontal), false);
                    }
                }
                if (grown.getValue(NORTH) || grown.getValue(EAST) || grown.getValue(SOUTH) || grown.getValue(WEST)) {
                    world.setBlockState(below, grown, 2);
                }
            } else if (belowState.getBlockType() == this) {
                PropertyHolder merged = belowState;
                for (Direction horizontal : Directions.HORIZONTAL) {
                    BooleanOptions property = getPropertyFor(horizontal);
                    if (rand.nextBoolean() && state.getValue(property)) {
                        merged = merged.withValue(property, true);
                    }
                }
                if (merged != belowState) {
                    world.setBlockState(below, merged, 2);
                }
            }
        }
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        PropertyHolder state = this.getDefaultState().withValue(UP, false).withValue(NORTH, false).withValue(EAST, false)
                .withValue(SOUTH, false).withValue(WEST, false);
        return facing.getAxis().isHorizontal() ? state.withValue(getPropertyFor(facing.getOpposite()), true) : state;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return null;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void harvestBlock(World world, Player player, BlockPos pos, PropertyHolder state, TileEntityBase te) {
        ItemStack held = player.getCurrentEquippedItem();
        if (!world.isRemote && held != null && held.getItem() == Items.SHEARS) {
            player.addStat(EntryRegistry.propertySlots[Block.getId(this)]);
            spawnAsEntity(world, pos, new ItemStack(Blocks.VINE, 1, 0));
        } else {
            super.harvestBlock(world, player, pos, state, te);
        }
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(SOUTH, (meta & 1) > 0).withValue(WEST, (meta & 2) > 0)
                .withValue(NORTH, (meta & 4) > 0).withValue(EAST, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta = 0;
        if (state.getValue(SOUTH)) {
            meta |= 1;
        }
        if (state.getValue(WEST)) {
            meta |= 2;
        }
        if (state.getValue(NORTH)) {
            meta |= 4;
        }
        if (state.getValue(EAST)) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, UP, NORTH, EAST, SOUTH, WEST);
    }

    public static int getNumGrownFaces(PropertyHolder state) {
        int count = 0;
        for (BooleanOptions property : ALL_FACES) {
            if (state.getValue(property)) {
                ++count;
            }
        }
        return count;
    }
}
