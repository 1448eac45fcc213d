package net;

import java.util.Random;

/**
 * A door: two blocks, the lower holding its facing and whether it is open, the upper its hinge side and whether
 * it is powered. A wooden door opens by hand; every door follows a redstone signal on either half.
 */
public class DoorBlock extends Block {
    public static final DirectionOptions FACING = DirectionOptions.ofFiltered("facing", Directions.HORIZONTAL);
    public static final BooleanOptions OPEN = BooleanOptions.create("open");
    public static final EnumOptions<HingePosition> HINGE = EnumOptions.ofEnum("hinge", HingePosition.class);
    public static final BooleanOptions POWERED = BooleanOptions.create("powered");
    public static final EnumOptions<DoorHalf> HALF = EnumOptions.ofEnum("half", DoorHalf.class);

    protected DoorBlock(BlockBehavior material) {
        super(material);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(OPEN, false)
                .withValue(HINGE, HingePosition.LEFT).withValue(POWERED, false).withValue(HALF, DoorHalf.LOWER));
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
        return isOpen(combineMeta(world, pos));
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
        this.setBoundsFor(combineMeta(world, pos));
    }

    private void setBoundsFor(int meta) {
        float thickness = 0.1875F;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F);
        Direction facing = getFacing(meta);
        boolean open = isOpen(meta);
        boolean hingeRight = isHingeLeft(meta);
        if (open) {
            facing = hingeRight ? facing.rotateYCCW() : facing.rotateY();
        }
        switch (facing) {
            case EAST:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
                break;
            case SOUTH:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
                break;
            case WEST:
                this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                break;
            default:
                this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (this.material == BlockBehavior.NON_REACTIVE) {
            return true;
        }
        BlockPos lower = state.getValue(HALF) == DoorHalf.LOWER ? pos : pos.down();
        PropertyHolder lowerState = pos.equals(lower) ? state : world.getBlockState(lower);
        if (lowerState.getBlockType() != this) {
            return false;
        }
        lowerState = lowerState.withValue(OPEN, !lowerState.getValue(OPEN));
        world.setBlockState(lower, lowerState, 2);
        world.markBlockRangeForRenderUpdate(lower, pos);
        world.playAuxSFXAtEntity(player, lowerState.getValue(OPEN) ? 1003 : 1006, pos, 0);
        return true;
    }

    /** Opens or closes the door at pos (either half); used by the mobs that walk through doors. */
    public void toggleDoor(World world, BlockPos pos, boolean open) {
        PropertyHolder state = world.getBlockState(pos);
        if (state.getBlockType() == this) {
            BlockPos lower = state.getValue(HALF) == DoorHalf.LOWER ? pos : pos.down();
            PropertyHolder lowerState = pos.equals(lower) ? state : world.getBlockState(lower);
            if (lowerState.getBlockType() == this && lowerState.getValue(OPEN) != open) {
                world.setBlockState(lower, lowerState.withValue(OPEN, open), 2);
                world.markBlockRangeForRenderUpdate(lower, pos);
                world.playAuxSFXAtEntity(null, open ? 1003 : 1006, pos, 0);
            }
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            BlockPos below = pos.down();
            PropertyHolder lower = world.getBlockState(below);
            if (lower.getBlockType() != this) {
                world.setBlockToAir(pos);
            } else if (neighbor != this) {
                this.neighborChanged(world, below, lower, neighbor);
            }
            return;
        }
        boolean broken = false;
        BlockPos above = pos.up();
        PropertyHolder upper = world.getBlockState(above);
        if (upper.getBlockType() != this) {
            world.setBlockToAir(pos);
            broken = true;
        }
        if (!World.hasSolidTopSurface(world, pos.down())) {
            world.setBlockToAir(pos);
            broken = true;
            if (upper.getBlockType() == this) {
                world.setBlockToAir(above);
            }
        }
        if (broken) {
            if (!world.isRemote) {
                this.dropBlockAsItem(world, pos, state, 0);
            }
            return;
        }
        boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(above);
        if ((powered || neighbor.hasTileEntityDefault()) && neighbor != this && powered != upper.getValue(POWERED)) {
            world.setBlockState(above, upper.withValue(POWERED, powered), 2);
            if (powered != state.getValue(OPEN)) {
                world.setBlockState(pos, state.withValue(OPEN, powered), 2);
                world.markBlockRangeForRenderUpdate(pos, pos);
                world.playAuxSFXAtEntity(null, powered ? 1003 : 1006, pos, 0);
            }
        }
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return state.getValue(HALF) == DoorHalf.UPPER ? null : this.getDoorItem();
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return this.getDoorItem();
    }

    private Item getDoorItem() {
        if (this == Blocks.IRON_DOOR) {
            return Items.IRON_DOOR;
        } else if (this == Blocks.SPRUCE_DOOR) {
            return Items.SPRUCE_DOOR;
        } else if (this == Blocks.BIRCH_DOOR) {
            return Items.BIRCH_DOOR;
        } else if (this == Blocks.JUNGLE_DOOR) {
            return Items.JUNGLE_DOOR;
        } else if (this == Blocks.ACACIA_DOOR) {
            return Items.ACACIA_DOOR;
        } else if (this == Blocks.DARK_OAK_DOOR) {
            return Items.DARK_OAK_DOOR;
        }
        return Items.OAK_DOOR;
    }

    @Override
    public PlacementEntry rayTrace(World world, BlockPos pos, BlockBuilder start, BlockBuilder end) {
        this.setBlockBoundsForRay(world, pos);
        return super.rayTrace(world, pos, start, end);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return pos.getY() < 255 && World.hasSolidTopSurface(world, pos.down()) && super.canPlaceBlockAt(world, pos)
                && super.canPlaceBlockAt(world, pos.up());
    }

    @Override
    public void onBlockAttacked(World world, BlockPos pos, PropertyHolder state, Player player) {
        BlockPos below = pos.down();
        if (player.abilities.creativeMode && state.getValue(HALF) == DoorHalf.UPPER && world.getBlockState(below).getBlockType() == this) {
            world.setBlockToAir(below);
        }
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public int getLightBlocking() {
        return 1;
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        if (state.getValue(HALF) == DoorHalf.LOWER) {
            PropertyHolder upper = world.getBlockState(pos.up());
            if (upper.getBlockType() == this) {
                state = state.withValue(HINGE, upper.getValue(HINGE)).withValue(POWERED, upper.getValue(POWERED));
            }
        } else {
            PropertyHolder lower = world.getBlockState(pos.down());
            if (lower.getBlockType() == this) {
                state = state.withValue(FACING, lower.getValue(FACING)).withValue(OPEN, lower.getValue(OPEN));
            }
        }
        return state;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        if ((meta & 8) > 0) {
            return this.getDefaultState().withValue(HALF, DoorHalf.UPPER)
                    .withValue(HINGE, (meta & 1) > 0 ? HingePosition.RIGHT : HingePosition.LEFT).withValue(POWERED, (meta & 2) > 0);
        }
        return this.getDefaultState().withValue(HALF, DoorHalf.LOWER).withValue(FACING, Direction.byHorizontalIndex(meta & 3).rotateYCCW())
                .withValue(OPEN, (meta & 4) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        if (state.getValue(HALF) == DoorHalf.UPPER) {
            return 8 | (state.getValue(HINGE) == HingePosition.RIGHT ? 1 : 0) | (state.getValue(POWERED) ? 2 : 0);
        }
        return state.getValue(FACING).rotateY().getHorizontalIndex() | (state.getValue(OPEN) ? 4 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, HALF, FACING, OPEN, HINGE, POWERED);
    }

    /** Both halves' metadata in one: the lower half's bits, 8 for the upper, 16 for a right hinge. */
    public static int combineMeta(WorldAccessor world, BlockPos pos) {
        PropertyHolder state = world.getBlockState(pos);
        int meta = state.getBlockType().getMetaFromState(state);
        boolean upper = (meta & 8) != 0;
        PropertyHolder lowerState = world.getBlockState(pos.down());
        int lower = upper ? lowerState.getBlockType().getMetaFromState(lowerState) : meta;
        PropertyHolder upperState = world.getBlockState(pos.up());
        int top = upper ? meta : upperState.getBlockType().getMetaFromState(upperState);
        return lower & 7 | (upper ? 8 : 0) | ((top & 1) != 0 ? 16 : 0);
    }

    public static Direction getFacing(WorldAccessor world, BlockPos pos) {
        return getFacing(combineMeta(world, pos));
    }

    public static Direction getFacing(int combinedMeta) {
        return Direction.byHorizontalIndex(combinedMeta & 3).rotateYCCW();
    }

    public static boolean isOpen(WorldAccessor world, BlockPos pos) {
        return isOpen(combineMeta(world, pos));
    }

    protected static boolean isOpen(int combinedMeta) {
        return (combinedMeta & 4) != 0;
    }

    protected static boolean isHingeLeft(int combinedMeta) {
        return (combinedMeta & 16) != 0;
    }
}
