/*
 * Models a thin plate fixed to the side of a solid block, with a horizontal FACING stored in the
 * block state and in metadata. The plate's shape lies against the face opposite FACING, and the
 * block behind that face is the support. neighborChanged removes the plate and drops it as an item
 * once that support stops being solid. The metadata round trip uses the direction index and falls
 * back to NORTH for vertical values.
 */
package net;

public class AttachedFaceBlock extends ThinPillarBlock
{
    public static final DirectionOptions FACING;

    static
    {
        // The property name is stored XOR-encoded
        final char[] name = "".toCharArray();

        // Each character is XORed with a key picked by its index modulo 7, combined with a fixed
        // constant.
        for ( int i = 0; i < name.length; i++ )
        {
            final int key;

            switch ( i % 7 )
            {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 59;
                    break;
                case 4:
                    key = 23;
                    break;
                case 5:
                    key = 73;
                    break;
                default:
                    key = 46;
                    break;
            }

            name[ i ] = (char) ( name[ i ] ^ ( 97 ^ key ) );
        }

        // Only the horizontal directions are accepted, so getStateFromMeta has to map vertical
        // indexes onto NORTH.
        FACING = DirectionOptions.ofFiltered( new String( name ).intern(), Directions.HORIZONTAL );
    }

    public AttachedFaceBlock()
    {
        this.setDefaultState( this.blockState.getFirstResult().withValue( AttachedFaceBlock.FACING, Direction.NORTH ) );
    }

    @Override
    public void setBlockBoundsForRay( final WorldAccessor world, final BlockPos pos )
    {
        final Direction facing = world.getBlockState( pos ).getValue( AttachedFaceBlock.FACING );
        final float f = 0.28125f;
        final float f2 = 0.78125f;
        final float f3 = 0.0f;
        final float f4 = 1.0f;
        final float f5 = 0.125f;
        // The bounds are reset to a full cube first, so a facing outside the four cases leaves the
        // full block shape.
        this.setBlockBounds( 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f );
        switch ( facing )
        {
            case NORTH:
                // FACING NORTH puts the plate at z 0.875 to 1, against the south side where its
                // support is, spanning y 0.28125 to 0.78125.
                this.setBlockBounds( f3, f, 1.0f - f5, f4, f2, f4 );
                break;
            case SOUTH:
                this.setBlockBounds( f3, f, 0.0f, f4, f2, f5 );
                break;
            case WEST:
                this.setBlockBounds( 1.0f - f5, f, f3, f4, f2, f4 );
                break;
            case EAST:
                this.setBlockBounds( 0.0f, f, f3, f5, f2, f4 );
                break;
        }

    }

    @Override
    public void neighborChanged( final World worldIn, final BlockPos pos, final PropertyHolder state, final Block blockIn )
    {
        final Direction facing = state.getValue( AttachedFaceBlock.FACING );
        // The support is the neighbour opposite FACING, the same side the bounds above place the
        // plate against.
        if ( !worldIn.getBlockState( pos.offset( facing.getOpposite() ) ).getBlockType().getMaterial().isSolid() )
        {
            this.dropBlockAsItem( worldIn, pos, state, 0 );
            // The drop uses the state passed in before the block is cleared, and super still runs
            // after removal.
            worldIn.setBlockToAir( pos );
        }

        super.neighborChanged( worldIn, pos, state, blockIn );
    }

    @Override
    public PropertyHolder getStateFromMeta( final int meta )
    {
        Direction enumfacing = Direction.byIndex( meta );

        if ( enumfacing.getAxis() == Axis.Y )
        {
            enumfacing = Direction.NORTH;
        }

        return this.getDefaultState().withValue( AttachedFaceBlock.FACING, enumfacing );
    }

    @Override
    public int getMetaFromState( final PropertyHolder state )
    {
        return state.getValue( AttachedFaceBlock.FACING ).getIndex();
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants( this, AttachedFaceBlock.FACING );
    }
}
