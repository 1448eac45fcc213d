package net;

/**
 * The chest (type 0) and the trapped chest (type 1). Two chests of one type side by side make a double chest;
 * the trapped chest gives redstone power while players have it open.
 */
public class ChestBlock extends ContainerBlock {
    public static final DirectionOptions FACING = DirectionOptions.ofFiltered("facing", Directions.HORIZONTAL);
    public final int chestType;

    protected ChestBlock(int chestType) {
        super(BlockBehavior.SUPPORTED);
        this.chestType = chestType;
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH));
        this.setCreativeTab(ItemType.BLOCK);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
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
    public int getRenderType() {
        return 2;
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        if (world.getBlockState(pos.north()).getBlockType() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
        } else if (world.getBlockState(pos.south()).getBlockType() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
        } else if (world.getBlockState(pos.west()).getBlockType() == this) {
            this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
        } else if (world.getBlockState(pos.east()).getBlockType() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
        } else {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        this.checkForSurroundingChests(world, pos, state);
        for (Direction side : Directions.HORIZONTAL) {
            BlockPos other = pos.offset(side);
            PropertyHolder otherState = world.getBlockState(other);
            if (otherState.getBlockType() == this) {
                this.checkForSurroundingChests(world, other, otherState);
            }
        }
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return this.getDefaultState().withValue(FACING, placer.getHorizontalFacing());
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack) {
        Direction facing = Direction.byHorizontalIndex(MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5D) & 3).getOpposite();
        state = state.withValue(FACING, facing);
        BlockPos north = pos.north();
        BlockPos south = pos.south();
        BlockPos west = pos.west();
        BlockPos east = pos.east();
        boolean alongZ = this == world.getBlockState(north).getBlockType() || this == world.getBlockState(south).getBlockType();
        boolean alongX = this == world.getBlockState(west).getBlockType() || this == world.getBlockState(east).getBlockType();
        if (!alongZ && !alongX) {
            world.setBlockState(pos, state, 3);
        } else if (alongZ && facing.getAxis() == Axis.Z) {
            facing = facing.rotateY();
            world.setBlockState(pos, state.withValue(FACING, facing), 3);
            this.faceNeighbour(world, north, facing);
            this.faceNeighbour(world, south, facing);
        } else if (alongX && facing.getAxis() == Axis.X) {
            facing = facing.rotateY();
            world.setBlockState(pos, state.withValue(FACING, facing), 3);
            this.faceNeighbour(world, west, facing);
            this.faceNeighbour(world, east, facing);
        } else {
            world.setBlockState(pos, state, 3);
            this.faceNeighbour(world, alongZ ? north : west, facing);
            this.faceNeighbour(world, alongZ ? south : east, facing);
        }
        if (stack.hasDisplayName()) {
            TileEntityBase tile = world.getTileEntity(pos);
            if (tile instanceof Creature) {
                ((Creature) tile).setCustomName(stack.getDisplayName());
            }
        }
    }

    private void faceNeighbour(World world, BlockPos pos, Direction facing) {
        PropertyHolder state = world.getBlockState(pos);
        if (state.getBlockType() == this) {
            world.setBlockState(pos, state.withValue(FACING, facing), 3);
        }
    }

    /** Turns a chest and its partner to face the same way, away from solid blocks. */
    public PropertyHolder checkForSurroundingChests(World world, BlockPos pos, PropertyHolder state) {
        if (world.isRemote) {
            return state;
        }
        Direction facing = state.getValue(FACING);
        Direction partnerSide = null;
        for (Direction side : Directions.HORIZONTAL) {
            if (world.getBlockState(pos.offset(side)).getBlockType() == this) {
                partnerSide = side;
                break;
            }
        }
        if (partnerSide != null) {
            if (facing.getAxis() == partnerSide.getAxis()) {
                facing = partnerSide.rotateY();
            }
            BlockPos partner = pos.offset(partnerSide);
            boolean frontBlocked = world.getBlockState(pos.offset(facing)).getBlockType().isFullBlock()
                    || world.getBlockState(partner.offset(facing)).getBlockType().isFullBlock();
            boolean backBlocked = world.getBlockState(pos.offset(facing.getOpposite())).getBlockType().isFullBlock()
                    || world.getBlockState(partner.offset(facing.getOpposite())).getBlockType().isFullBlock();
            if (frontBlocked && !backBlocked) {
                facing = facing.getOpposite();
            }
            PropertyHolder partnerState = world.getBlockState(partner);
            world.setBlockState(partner, partnerState.withValue(FACING, facing), 3);
        } else {
            if (world.getBlockState(pos.offset(facing)).getBlockType().isFullBlock()) {
                Direction opposite = facing.getOpposite();
                if (!world.getBlockState(pos.offset(opposite)).getBlockType().isFullBlock()) {
                    facing = opposite;
                }
            }
        }
        state = state.withValue(FACING, facing);
        world.setBlockState(pos, state, 3);
        return state;
    }

    /** A chest goes where at most one chest of its type is beside it, and that one has no partner yet. */
    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        int neighbours = 0;
        for (Direction side : Directions.HORIZONTAL) {
            BlockPos other = pos.offset(side);
            if (world.getBlockState(other).getBlockType() == this) {
                if (this.isDoubleChest(world, other)) {
                    return false;
                }
                ++neighbours;
            }
        }
        return neighbours <= 1;
    }

    private boolean isDoubleChest(World world, BlockPos pos) {
        if (world.getBlockState(pos).getBlockType() != this) {
            return false;
        }
        for (Direction side : Directions.HORIZONTAL) {
            if (world.getBlockState(pos.offset(side)).getBlockType() == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        super.neighborChanged(world, pos, state, neighbor);
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof Creature) {
            tile.clearCache();
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof Creature) {
            Creature chest = (Creature) tile;
            for (int i = 0; i < chest.getSize(); ++i) {
                ItemStack stack = chest.removeStackFromSlot(i);
                if (stack != null) {
                    spawnAsEntity(world, pos, stack);
                }
            }
            world.updateComparatorOutput(pos, this);
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        ItemHolder inventory = this.getInventory(world, pos);
        if (inventory != null) {
            player.openContainer(inventory);
        }
        return true;
    }

    /** The chest's inventory, joined with its partner's into a double chest; null where a solid block or an ocelot sits on it. */
    public ItemHolder getInventory(World world, BlockPos pos) {
        TileEntityBase tile = world.getTileEntity(pos);
        if (!(tile instanceof Creature)) {
            return null;
        }
        ItemHolder inventory = (Creature) tile;
        if (this.isBlocked(world, pos)) {
            return null;
        }
        for (Direction side : Directions.HORIZONTAL) {
            BlockPos other = pos.offset(side);
            if (world.getBlockState(other).getBlockType() == this) {
                if (this.isBlocked(world, other)) {
                    return null;
                }
                TileEntityBase otherTile = world.getTileEntity(other);
                if (otherTile instanceof Creature) {
                    inventory = side != Direction.WEST && side != Direction.NORTH
                            ? new ConcatList("chestblock.double", inventory, (Creature) otherTile)
                            : new ConcatList("chestblock.double", (Creature) otherTile, inventory);
                }
            }
        }
        return inventory;
    }

    private boolean isBlocked(World world, BlockPos pos) {
        if (world.getBlockState(pos.up()).getBlockType().isNormalCube()) {
            return true;
        }
        for (Entity2 sitting : world.getEntitiesWithinAABB(SkittishAnimal.class,
                new BoundingBox(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1, pos.getY() + 2, pos.getZ() + 1))) {
            if (((SkittishAnimal) sitting).isSitting()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new Creature();
    }

    @Override
    public boolean hasTileEntityDefault() {
        return this.chestType == 1;
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        if (!this.hasTileEntityDefault()) {
            return 0;
        }
        TileEntityBase tile = world.getBlockEntity(pos);
        return tile instanceof Creature ? Math.max(0, Math.min(15, ((Creature) tile).numPlayersUsing)) : 0;
    }

    @Override
    public int getDirectSignal(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return side == Direction.UP ? this.getSignalStrengthSide(world, pos, state, side) : 0;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getAnalogOutput(World world, BlockPos pos) {
        return Container.getLightLevel(this.getInventory(world, pos));
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        Direction facing = Direction.byIndex(meta);
        if (facing.getAxis() == Axis.Y) {
            facing = Direction.NORTH;
        }
        return this.getDefaultState().withValue(FACING, facing);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(FACING).getIndex();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING);
    }
}
