package net;

import java.util.Random;

/**
 * The bed (id 26): a foot and a head block facing the same way. At night a player lies down in it (the head
 * block is the sleeping place); in a world where nobody can respawn it explodes.
 */
public class Attribute extends BaseHorizontalBlock {
    public static final DirectionOptions FACING = BaseHorizontalBlock.baseMaterial;
    public static final EnumOptions<Slot> PART = EnumOptions.ofEnum("part", Slot.class);
    public static final BooleanOptions OCCUPIED = BooleanOptions.create("occupied");

    public Attribute() {
        super(BlockBehavior.PLATE);
        this.setDefaultState(this.blockState.getFirstResult().withValue(PART, Slot.FOOT).withValue(OCCUPIED, false));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        if (state.getValue(PART) != Slot.HEAD) {
            pos = pos.offset(state.getValue(FACING));
            state = world.getBlockState(pos);
            if (state.getBlockType() != this) {
                return true;
            }
        }
        if (world.provider.isNether()) {
            world.setBlockToAir(pos);
            BlockPos foot = pos.offset(state.getValue(FACING).getOpposite());
            if (world.getBlockState(foot).getBlockType() == this) {
                world.setBlockToAir(foot);
            }
            world.newExplosion(null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 5.0F, true, true);
            return true;
        }
        if (state.getValue(OCCUPIED) || world.isDaytime()) {
            return true;
        }
        player.trySleep(pos);
        world.setBlockState(pos, state.withValue(OCCUPIED, true), 4);
        return true;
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
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        Direction facing = state.getValue(FACING);
        if (state.getValue(PART) == Slot.HEAD) {
            if (world.getBlockState(pos.offset(facing.getOpposite())).getBlockType() != this) {
                world.setBlockToAir(pos);
            }
        } else if (world.getBlockState(pos.offset(facing)).getBlockType() != this) {
            world.setBlockToAir(pos);
            if (!world.isRemote) {
                this.dropBlockAsItem(world, pos, state, 0);
            }
        }
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return state.getValue(PART) == Slot.HEAD ? null : Items.BED;
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.BED;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
        if (state.getValue(PART) == Slot.FOOT) {
            super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
        }
    }

    @Override
    public int getLightBlocking() {
        return 1;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public void onBlockAttacked(World world, BlockPos pos, PropertyHolder state, Player player) {
        if (player.abilities.creativeMode && state.getValue(PART) == Slot.HEAD) {
            BlockPos foot = pos.offset(state.getValue(FACING).getOpposite());
            if (world.getBlockState(foot).getBlockType() == this) {
                world.setBlockToAir(foot);
            }
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        Direction facing = Direction.byHorizontalIndex(meta);
        return (meta & 8) > 0
                ? this.getDefaultState().withValue(PART, Slot.HEAD).withValue(FACING, facing).withValue(OCCUPIED, (meta & 4) > 0)
                : this.getDefaultState().withValue(PART, Slot.FOOT).withValue(FACING, facing);
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        if (state.getValue(PART) == Slot.FOOT) {
            PropertyHolder head = world.getBlockState(pos.offset(state.getValue(FACING)));
            if (head.getBlockType() == this) {
                state = state.withValue(OCCUPIED, head.getValue(OCCUPIED));
            }
        }
        return state;
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta = state.getValue(FACING).getHorizontalIndex();
        if (state.getValue(PART) == Slot.HEAD) {
            meta |= 8;
            if (state.getValue(OCCUPIED)) {
                meta |= 4;
            }
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, FACING, PART, OCCUPIED);
    }
}
