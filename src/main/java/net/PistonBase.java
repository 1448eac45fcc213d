package net;

import java.util.ArrayList;
import java.util.List;

/**
 * The piston base (plain or sticky). A redstone signal on any side but its face extends it: the blocks in
 * front (at most 12) move one step as moving pistons, blocks that break on push are dropped, and the head
 * follows. Without the signal it retracts; the sticky one pulls the block in front of its head back.
 */
public class PistonBase extends Block {
    public static final DirectionOptions FACING = PistonHead.FACING;
    public static final BooleanOptions EXTENDED = BooleanOptions.create("extended");
    private static final int PUSH_LIMIT = 12;
    private final boolean sticky;

    public PistonBase(boolean sticky) {
        super(BlockBehavior.BOUNCY);
        this.sticky = sticky;
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(EXTENDED, false));
        this.setMaterialSound(MATERIAL_METAL);
        this.setHardness(0.5F);
        this.setCreativeTab(ItemType.CONSUMABLE);
    }

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
        return this.getDefaultState().withValue(FACING, facingFromPlacer(pos, placer)).withValue(EXTENDED, false);
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack) {
        world.setBlockState(pos, state.withValue(FACING, facingFromPlacer(pos, placer)), 2);
        if (!world.isRemote) {
            this.checkForMove(world, pos, world.getBlockState(pos));
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        if (!world.isRemote) {
            this.checkForMove(world, pos, state);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
        if (!world.isRemote && world.getTileEntity(pos) == null) {
            this.checkForMove(world, pos, state);
        }
    }

    private void checkForMove(World world, BlockPos pos, PropertyHolder state) {
        Direction facing = state.getValue(FACING);
        boolean powered = this.isPowered(world, pos, facing);
        boolean extended = state.getValue(EXTENDED);
        if (powered && !extended) {
            if (this.collectMoves(world, pos, facing, true) != null) {
                world.addBlockEvent(pos, this, 0, facing.getIndex());
            }
        } else if (!powered && extended) {
            world.setBlockState(pos, state.withValue(EXTENDED, false), 2);
            world.addBlockEvent(pos, this, 1, facing.getIndex());
        }
    }

    private boolean isPowered(World world, BlockPos pos, Direction facing) {
        for (Direction side : Direction.VALUES) {
            if (side != facing && world.isSidePowered(pos.offset(side), side)) {
                return true;
            }
        }
        if (world.isSidePowered(pos, Direction.DOWN)) {
            return true;
        }
        BlockPos above = pos.up();
        for (Direction side : Direction.VALUES) {
            if (side != Direction.DOWN && world.isSidePowered(above.offset(side), side)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBlockEventReceived(World world, BlockPos pos, PropertyHolder state, int eventID, int eventParam) {
        Direction facing = state.getValue(FACING);
        if (!world.isRemote) {
            boolean powered = this.isPowered(world, pos, facing);
            if (powered && eventID == 1) {
                world.setBlockState(pos, state.withValue(EXTENDED, true), 2);
                return false;
            }
            if (!powered && eventID == 0) {
                return false;
            }
        }
        if (eventID == 0) {
            if (!this.doMove(world, pos, facing, true)) {
                return false;
            }
            world.setBlockState(pos, state.withValue(EXTENDED, true), 2);
            world.playSoundEffect(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, "pistonbase.extend", 0.5F, world.rand.nextFloat() * 0.25F + 0.6F);
        } else if (eventID == 1) {
            TileEntityBase head = world.getTileEntity(pos.offset(facing));
            if (head instanceof TweenEffect) {
                ((TweenEffect) head).advanceStep();
            }
            PropertyHolder moving = Blocks.PISTON_EXTENSION.getDefaultState().withValue(PistonBlock.FACING, facing)
                    .withValue(PistonBlock.TYPE, this.sticky ? PistonType.STICKY : PistonType.DEFAULT);
            world.setBlockState(pos, moving, 3);
            world.setTileEntity(pos, PistonBlock.newPistonTileEntity(this.getStateFromMeta(eventParam), facing, false, true));
            if (this.sticky) {
                BlockPos pulled = pos.offset(facing, 2);
                PropertyHolder pulledState = world.getBlockState(pulled);
                boolean pulledBack = false;
                if (pulledState.getBlockType() == Blocks.PISTON_EXTENSION) {
                    TileEntityBase tile = world.getTileEntity(pulled);
                    if (tile instanceof TweenEffect && ((TweenEffect) tile).getTiming() == facing && ((TweenEffect) tile).isReversed()) {
                        ((TweenEffect) tile).advanceStep();
                        pulledBack = true;
                    }
                }
                if (!pulledBack && canPush(pulledState.getBlockType(), world, pulled, facing.getOpposite(), false)
                        && pulledState.getBlockType().getLightBlocking() == 0) {
                    this.doMove(world, pos, facing, false);
                }
            } else {
                world.setBlockToAir(pos.offset(facing));
            }
            world.playSoundEffect(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, "pistonbase.retract", 0.5F, world.rand.nextFloat() * 0.15F + 0.6F);
        }
        return true;
    }

    /** The blocks to move (nearest first) and to break, or null where something blocks the move. */
    private List<List<BlockPos>> collectMoves(World world, BlockPos pos, Direction facing, boolean extending) {
        Direction dir = extending ? facing : facing.getOpposite();
        BlockPos at = extending ? pos.offset(facing) : pos.offset(facing, 2);
        List<BlockPos> moves = new ArrayList<>();
        List<BlockPos> breaks = new ArrayList<>();
        while (true) {
            if (at.getY() < 0 || at.getY() >= 256) {
                return null;
            }
            Block block = world.getBlockState(at).getBlockType();
            if (block.getMaterial() == BlockBehavior.INERT) {
                break;
            }
            if (!canPush(block, world, at, dir, true)) {
                if (extending) {
                    return null;
                }
                break;
            }
            if (block.getLightBlocking() == 1) {
                if (extending) {
                    breaks.add(at);
                }
                break;
            }
            moves.add(at);
            if (!extending) {
                break;
            }
            if (moves.size() > PUSH_LIMIT) {
                return null;
            }
            at = at.offset(dir);
        }
        List<List<BlockPos>> result = new ArrayList<>();
        result.add(moves);
        result.add(breaks);
        return result;
    }

    private boolean doMove(World world, BlockPos pos, Direction facing, boolean extending) {
        if (!extending) {
            world.setBlockToAir(pos.offset(facing));
        }
        List<List<BlockPos>> plan = this.collectMoves(world, pos, facing, extending);
        if (plan == null) {
            return false;
        }
        Direction dir = extending ? facing : facing.getOpposite();
        for (BlockPos broken : plan.get(1)) {
            PropertyHolder state = world.getBlockState(broken);
            state.getBlockType().dropBlockAsItem(world, broken, state, 0);
            world.setBlockToAir(broken);
        }
        List<BlockPos> moves = plan.get(0);
        for (int i = moves.size() - 1; i >= 0; --i) {
            BlockPos from = moves.get(i);
            PropertyHolder state = world.getBlockState(from);
            world.setBlockState(from, Blocks.AIR.getDefaultState(), 2);
            BlockPos to = from.offset(dir);
            world.setBlockState(to, Blocks.PISTON_EXTENSION.getDefaultState().withValue(PistonBlock.FACING, facing), 4);
            world.setTileEntity(to, PistonBlock.newPistonTileEntity(state, facing, extending, false));
        }
        if (extending) {
            BlockPos headPos = pos.offset(facing);
            PropertyHolder head = Blocks.PISTON_HEAD.getDefaultState().withValue(PistonHead.FACING, facing)
                    .withValue(PistonHead.TYPE, this.sticky ? PistonType.STICKY : PistonType.DEFAULT);
            PropertyHolder moving = Blocks.PISTON_EXTENSION.getDefaultState().withValue(PistonBlock.FACING, facing)
                    .withValue(PistonBlock.TYPE, this.sticky ? PistonType.STICKY : PistonType.DEFAULT);
            world.setBlockState(headPos, moving, 4);
            world.setTileEntity(headPos, PistonBlock.newPistonTileEntity(head, facing, true, false));
        }
        for (int i = moves.size() - 1; i >= 0; --i) {
            world.notifyNeighborsOfStateChange(moves.get(i).offset(dir), Blocks.PISTON_EXTENSION);
        }
        if (extending) {
            world.notifyNeighborsOfStateChange(pos.offset(facing), Blocks.PISTON_HEAD);
        }
        return true;
    }

    /** Whether the piston may move the block: not obsidian, unbreakable, immovable, an extended piston or a tile entity. */
    public static boolean canPush(Block block, World world, BlockPos pos, Direction dir, boolean allowBreak) {
        if (block == Blocks.OBSIDIAN) {
            return false;
        }
        if (block == Blocks.PISTON || block == Blocks.STICKY_PISTON) {
            return !world.getBlockState(pos).getValue(EXTENDED);
        }
        if (block.getExplosionResistance(world, pos) == -1.0F || block.getLightBlocking() == 2) {
            return false;
        }
        if (block.getLightBlocking() == 1) {
            return allowBreak;
        }
        return !block.isTransparent();
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        PropertyHolder state = world.getBlockState(pos);
        if (state.getBlockType() == this && state.getValue(EXTENDED)) {
            float head = 0.25F;
            switch (state.getValue(FACING)) {
                case DOWN:
                    this.setBlockBounds(0.0F, head, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                case UP:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F - head, 1.0F);
                    break;
                case NORTH:
                    this.setBlockBounds(0.0F, 0.0F, head, 1.0F, 1.0F, 1.0F);
                    break;
                case SOUTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F - head);
                    break;
                case WEST:
                    this.setBlockBounds(head, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                default:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F - head, 1.0F, 1.0F);
            }
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public void onDestroyed() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        this.setBlockBoundsForRay(world, pos);
        return super.getCollisionBox(world, pos, state);
    }

    @Override
    public PropertyHolder adjustState(PropertyHolder state) {
        return this.getDefaultState().withValue(FACING, Direction.UP);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        Direction facing = PistonHead.facingFromMeta(meta);
        return this.getDefaultState().withValue(FACING, facing == null ? Direction.DOWN : facing).withValue(EXTENDED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(FACING).getIndex() | (state.getValue(EXTENDED) ? 8 : 0);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, EXTENDED);
    }

    static Direction facingFromPlacer(BlockPos pos, Entity3 placer) {
        if (Math.abs(placer.posX - (pos.getX() + 0.5F)) < 2.0D && Math.abs(placer.posZ - (pos.getZ() + 0.5F)) < 2.0D) {
            double eyes = placer.posY + placer.getEyeHeight();
            if (eyes - pos.getY() > 2.0D) {
                return Direction.UP;
            }
            if (pos.getY() - eyes > 0.0D) {
                return Direction.DOWN;
            }
        }
        return placer.getHorizontalFacing().getOpposite();
    }
}
