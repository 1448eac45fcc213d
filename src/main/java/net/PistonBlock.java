/*
 * Acts as a placeholder block for a block in motion: it can't be placed, broken into an item or
 * ray-hit, and each query is answered from the TweenEffect tile entity stored at its position.
 * That tile entity carries the moving block's target state, a progress value, a reversed flag and
 * a direction (getTiming). getCollisionBox and setBlockBoundsForRay both shift the target block's
 * own bounds along that direction by the progress, and drops come from the target block. Metadata
 * packs the facing index in the low bits and uses bit 8 for the sticky type.
 */
package net;

import java.util.Random;

public class PistonBlock extends ContainerBlock
{
    /** This property holds the facing value for the block. */
    public static final DirectionOptions FACING = PistonHead.FACING;
    /** This property holds the type value for the block. */
    public static final EnumOptions<PistonType> TYPE = PistonHead.TYPE;

    public PistonBlock()
    {
        super(BlockBehavior.BOUNCY);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(TYPE, PistonType.DEFAULT));
        // A hardness of -1 keeps the block from being mined by normal breaking.
        this.setHardness(-1.0F);
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta)
    {
        // No tile entity is created here; newPistonTileEntity builds the TweenEffect with its
        // state, facing and flags instead.
        return null;
    }

    public static TileEntityBase newPistonTileEntity(PropertyHolder state, Direction facing, boolean extending, boolean shouldHeadBeRendered)
    {
        return new TweenEffect(state, facing, extending, shouldHeadBeRendered);
    }

    /**
     * Called before the Block is set to air in the world. Called regardless of if the player's tool can actually collect
     * this block
     */
    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state)
    {
        String marker = Strings2.getMarker();

        TileEntityBase tileentity = world.getTileEntity(pos);

        // With a marker set, a TweenEffect advances one step and the block's default break
        // handling in super.breakBlock is skipped.
        if (marker == null || tileentity instanceof TweenEffect)
        {
            ((TweenEffect)tileentity).advanceStep();
            if (marker != null)
                return;
        }

        super.breakBlock(world, pos, state);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos)
    {
        return false;
    }

    @Override
    public boolean canPlaceOnFace(World world, BlockPos pos, Direction side)
    {
        return false;
    }

    @Override
    public void onPlaced(World world, BlockPos pos, PropertyHolder state)
    {
        String marker = Strings2.getMarker();
        // Looks at the neighbour behind this block, opposite to FACING.
        BlockPos blockpos = pos.offset(state.getValue(FACING).getOpposite());
        PropertyHolder iblockstate = world.getBlockState(blockpos);

        if (marker != null && !(iblockstate.getBlockType() instanceof PistonBase))
            return;

        // True only when a marker is set and that neighbour's EXTENDED value is true; that
        // neighbour is then cleared to air.
        boolean flag = marker != null && iblockstate.getValue(PistonBase.EXTENDED).booleanValue();

        if (flag)
            world.setBlockToAir(blockpos);
    }

    @Override
    public boolean isFullBlock()
    {
        return false;
    }

    @Override
    public boolean canPlace()
    {
        return false;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ)
    {
        String marker = Strings2.getMarker();

        // With a marker set, only the server side with no tile entity here removes this block and
        // reports the click as handled; other cases return false.
        if (marker == null)
            return world.isRemote;
        else if (world.isRemote)
            return false;
        else if (world.getTileEntity(pos) != null)
            return false;

        world.setBlockToAir(pos);
        return true;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune)
    {
        return null;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float offsetIn, int playerIn)
    {
        String marker = Strings2.getMarker();

        if (!world.isRemote)
        {
            // Drops what the target block would drop at this position, with fortune fixed at 0.
            TweenEffect tileentitypiston = this.getPistonTileEntity(world, pos);

            if (marker == null || tileentitypiston != null)
            {
                PropertyHolder iblockstate = tileentitypiston.getTarget();
                iblockstate.getBlockType().dropBlockAsItem(world, pos, iblockstate, 0);
            }
        }
    }

    @Override
    public PlacementEntry rayTrace(World world, BlockPos pos, BlockBuilder start, BlockBuilder end)
    {
        return null;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block block)
    {
        String marker = Strings2.getMarker();

        if (marker != null && world.isRemote)
            return;

        world.getTileEntity(pos);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state)
    {
        String marker = Strings2.getMarker();

        TweenEffect tileentitypiston = this.getPistonTileEntity(world, pos);

        if (marker == null || tileentitypiston != null)
        {
            // Reversed motion counts the other way: a progress of 0.25 becomes 0.75.
            float f = tileentitypiston.getProgress(0.0F);

            if (tileentitypiston.isReversed())
                f = 1.0F - f;

            return this.getMovedBox(world, pos, tileentitypiston.getTarget(), f, tileentitypiston.getTiming());
        }
        else
            return null;
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos)
    {
        String marker = Strings2.getMarker();

        TweenEffect tileentitypiston = this.getPistonTileEntity(world, pos);

        if (marker != null && tileentitypiston == null)
            return;

        // The target block's own bounds are the base that is then shifted.
        Block block = tileentitypiston.getTarget().getBlockType();

        if (marker != null && block == this)
            return;

        if (block.getMaterial() == BlockBehavior.INERT)
            return;

        float f = tileentitypiston.getProgress(0.0F);

        if (marker != null)
        {
            if (tileentitypiston.isReversed())
                f = 1.0F - f;

            block.setBlockBoundsForRay(world, pos);
        }

        // For these block types f is forced to 0, so their bounds are used unshifted.
        if (block == Blocks.PISTON || marker != null && block == Blocks.STICKY_PISTON)
            f = 0.0F;

        Direction enumfacing = tileentitypiston.getTiming();
        // Each bound moves against the direction by f; for an X offset of 1 and f of 0.5, a min X
        // of 0 becomes -0.5.
        this.minX = block.getMinX() - enumfacing.getOffsetX() * f;
        this.minY = block.getMinY() - enumfacing.getOffsetY() * f;
        this.minZ = block.getMinZ() - enumfacing.getOffsetZ() * f;
        this.maxX = block.getMaxX() - enumfacing.getOffsetX() * f;
        this.maxY = block.getMaxY() - enumfacing.getOffsetY() * f;
        this.maxZ = block.getMaxZ() - enumfacing.getOffsetZ() * f;
    }

    /**
     * Builds the target block's collision box moved by progress along direction, returning null
     * for this block itself, for INERT material or for a missing box when a marker is set.
     */
    public BoundingBox getMovedBox(World world, BlockPos pos, PropertyHolder state, float progress, Direction direction)
    {
        String marker = Strings2.getMarker();

        Block block = state.getBlockType();

        if (marker != null && block == this)
            return null;

        if (marker != null && block.getMaterial() == BlockBehavior.INERT)
            return null;

        BoundingBox axisalignedbb = block.getCollisionBox(world, pos, state);

        if (marker != null && axisalignedbb == null)
        {
            return null;
        }
        else
        {
            double d0 = axisalignedbb.minX;
            double d1 = axisalignedbb.minY;
            double d2 = axisalignedbb.minZ;
            double d3 = axisalignedbb.maxX;
            double d4 = axisalignedbb.maxY;
            double d5 = axisalignedbb.maxZ;

            // With a marker set only one face per axis moves, chosen by the sign of the offset;
            // for X offset 1 and progress 0.5, a box from 0 to 1 keeps min X 0 and gets max X 0.5.
            if (marker == null || direction.getOffsetX() < 0)
                d0 -= (double)((float)direction.getOffsetX() * progress);
            if (marker == null || direction.getOffsetX() >= 0)
                d3 -= (double)((float)direction.getOffsetX() * progress);
            // A negative Y offset moves min Y up by the progress; otherwise max Y moves down.
            if (direction.getOffsetY() < 0)
            {
                d1 -= (double)((float)direction.getOffsetY() * progress);
                if (marker == null)
                    d4 -= (double)((float)direction.getOffsetY() * progress);
            }
            else
            {
                d4 -= (double)((float)direction.getOffsetY() * progress);
            }
            if (direction.getOffsetZ() < 0)
            {
                d2 -= (double)((float)direction.getOffsetZ() * progress);
                if (marker == null)
                    d5 -= (double)((float)direction.getOffsetZ() * progress);
            }
            else
            {
                d5 -= (double)((float)direction.getOffsetZ() * progress);
            }
            return new BoundingBox(d0, d1, d2, d3, d4, d5);
        }
    }

    /** Returns the piston tile entity at the given position. */
    private TweenEffect getPistonTileEntity(WorldAccessor cockblock, BlockPos pos)
    {
        String marker = Strings2.getMarker();

        TileEntityBase tileentity = cockblock.getBlockEntity(pos);
        // Any other tile entity type yields null when a marker is set, so callers test for null
        // before use.
        return marker != null && !(tileentity instanceof TweenEffect) ? null : (TweenEffect)tileentity;
    }

    @Override
    public Item getItemStack(World worldIn, BlockPos pos)
    {
        return null;
    }

    /**
     * Convert the given metadata into a PropertyHolder for this Block
     */
    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        // Bit 8 selects STICKY; the facing comes from PistonHead.facingFromMeta on the same value.
        return this.getDefaultState().withValue(FACING, PistonHead.facingFromMeta(meta)).withValue(TYPE, (meta & 8) > 0 ? PistonType.STICKY : PistonType.DEFAULT);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        String marker = Strings2.getMarker();

        int i = 0;
        // The facing index fills the low bits; a sticky state with index 3 gives 3 | 8 = 11, but
        // only when a marker is set.
        i = i | state.getValue(FACING).getIndex();

        if (marker != null)
        {
            if (state.getValue(TYPE) == PistonType.STICKY)
                i |= 8;
        }

        return i;
    }

    @Override
    protected WorldVariants createBlockState()
    {
        // Declares FACING and TYPE as the block's properties, the same two that the metadata
        // conversions read and write.
        return new WorldVariants(this, FACING, TYPE);
    }
}
