/*
 * Models a cocoa pod that hangs off a jungle log and grows through ages 0 to 2. The baseMaterial
 * property holds the direction from the pod toward its log. Each random tick and neighbour change
 * checks that log and, if it is gone, clears the pod and drops its items. Otherwise random ticks
 * grow the pod, and the WorldGenerator methods give a second path to advance the age by one. The
 * pod's bounds are worked out from facing and age, and the metadata packs both into four bits.
 */
package net;

import java.util.Random;

public class CocoaBlock extends BaseHorizontalBlock implements WorldGenerator
{
    public static final IntRangeOptions AGE;

    static
    {
        // The property name is stored XOR-encoded
        final char[] name = "".toCharArray();

        for ( int i = 0; i < name.length; i++ )
        {
            final int key;

            switch ( i % 7 )
            {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 49;
                    break;
                case 4:
                    key = 48;
                    break;
                case 5:
                    key = 117;
                    break;
                default:
                    key = 113;
                    break;
            }

            name[ i ] = (char) ( name[ i ] ^ ( 67 ^ key ) );
        }

        AGE = IntRangeOptions.of( new String( name ).intern(), 0, 2 );
    }

    public CocoaBlock()
    {
        super( BlockBehavior.LOCKED );
        this.setDefaultState( this.blockState.getFirstResult().withValue( BaseHorizontalBlock.baseMaterial, Direction.NORTH ).withValue( CocoaBlock.AGE, Integer.valueOf( 0 ) ) );
        this.setTranslucent( true );
    }

    @Override
    public void randomTick( World worldIn, BlockPos pos, PropertyHolder state, Random rand )
    {
        // A pod with no jungle log is removed before any growth roll, so it never grows while
        // detached.
        if ( !this.isOnJungleLog( worldIn, pos, state ) )
        {
            this.replaceWithTrunk( worldIn, pos, state );
        }
        else if ( worldIn.rand.nextInt( 5 ) == 0 )
        {
            final int i = state.getValue( CocoaBlock.AGE );

            if ( i < 2 )
            {
                worldIn.setBlockState( pos, state.withValue( CocoaBlock.AGE, Integer.valueOf( i + 1 ) ), 2 );
            }
        }
    }

    public boolean isOnJungleLog( final World world, final BlockPos pos, final PropertyHolder state )
    {
        // The pod's direction points at the log, so offsetting pos by it reaches the supporting
        // block.
        final PropertyHolder holder = world.getBlockState( pos.offset( state.getValue( BaseHorizontalBlock.baseMaterial ) ) );
        return holder.getBlockType() == Blocks.LOG && holder.getValue( BlockPlanks.WOOD_TYPE ) == Strings2.JUNGLE;
    }

    @Override
    public boolean canPlace()
    {
        return false;
    }

    @Override
    public boolean isFullBlock()
    {
        return false;
    }

    @Override
    public BoundingBox getCollisionBox( final World worldIn, final BlockPos pos, final PropertyHolder state )
    {
        // The bounds are refreshed from this position's state before delegating, so the returned
        // box matches this pod's age and facing.
        this.setBlockBoundsForRay( worldIn, pos );
        return super.getCollisionBox( worldIn, pos, state );
    }

    @Override
    public BoundingBox getBoundingBox( final World worldIn, final BlockPos pos )
    {
        this.setBlockBoundsForRay( worldIn, pos );
        return super.getBoundingBox( worldIn, pos );
    }

    @Override
    public void setBlockBoundsForRay( final WorldAccessor world, final BlockPos pos )
    {
        final PropertyHolder state = world.getBlockState( pos );
        final Direction enumfacing = state.getValue( BaseHorizontalBlock.baseMaterial );
        final int i = state.getValue( CocoaBlock.AGE );
        // The pod grows 2 pixels per age step. At age 0, j=4, k=5, f=2. For SOUTH the box runs x
        // 6/16 to 10/16, y 7/16 to 12/16, z 11/16 to 15/16. At age 2, j=8, k=9, f=4, and it spans
        // x 4/16 to 12/16, y 3/16 to 12/16, z 7/16 to 15/16.
        final int j = 4 + i * 2;
        final int k = 5 + i * 2;
        final float f = j / 2.0f;

        // The top stays at 0.75 and the side toward the log stays 1/16 inside the block, so growth
        // extends downward and away from the log.
        switch ( enumfacing )
        {
            case SOUTH:
                this.setBlockBounds( ( 8.0F - f ) / 16.0F, ( 12.0F - k ) / 16.0F, ( 15.0F - j ) / 16.0F, ( 8.0F + f ) / 16.0F, 0.75F, 0.9375F );
                break;
            case NORTH:
                this.setBlockBounds( ( 8.0F - f ) / 16.0F, ( 12.0F - k ) / 16.0F, 0.0625F, ( 8.0F + f ) / 16.0F, 0.75F, ( 1.0F + j ) / 16.0F );
                break;
            case WEST:
                this.setBlockBounds( 0.0625F, ( 12.0F - k ) / 16.0F, ( 8.0F - f ) / 16.0F, ( 1.0F + j ) / 16.0F, 0.75F, ( 8.0F + f ) / 16.0F );
                break;
            case EAST:
                this.setBlockBounds( ( 15.0F - j ) / 16.0F, ( 12.0F - k ) / 16.0F, ( 8.0F - f ) / 16.0F, 0.9375F, 0.75F, ( 8.0F + f ) / 16.0F );
                break;
        }

    }

    @Override
    public void onBlockPlacedBy( final World worldIn, final BlockPos pos, final PropertyHolder state, final Entity3 placer, final ItemStack stack )
    {
        // This replaces the facing chosen in getStateForPlacement with one taken from the placer's
        // yaw.
        final Direction enumfacing = Direction.fromAngle( placer.rotationYaw );
        worldIn.setBlockState( pos, state.withValue( BaseHorizontalBlock.baseMaterial, enumfacing ), 2 );
    }

    @Override
    public PropertyHolder getStateForPlacement( final World worldIn, final BlockPos pos, Direction facing, final float hitX, final float hitY, final float hitZ, final int meta, final Entity3 placer )
    {
        // Clicks on a top or bottom face fall back to NORTH, because only horizontal facings are
        // allowed.
        if ( !facing.getAxis().isHorizontal() )
        {
            facing = Direction.NORTH;
        }

        // The clicked face's opposite points back into the clicked block, which is the intended
        // log.
        return this.getDefaultState().withValue( BaseHorizontalBlock.baseMaterial, facing.getOpposite() ).withValue( CocoaBlock.AGE, Integer.valueOf( 0 ) );
    }

    @Override
    public void neighborChanged( final World worldIn, final BlockPos pos, final PropertyHolder state, final Block blockIn )
    {
        if ( !this.isOnJungleLog( worldIn, pos, state ) )
        {
            this.replaceWithTrunk( worldIn, pos, state );
        }
    }

    private void replaceWithTrunk( final World worldIn, final BlockPos pos, final PropertyHolder state )
    {
        // The block is cleared with flag 3, and the drop that follows still uses the old state, so
        // the item count reflects the pod's age.
        worldIn.setBlockState( pos, Blocks.AIR.getDefaultState(), 3 );
        this.dropBlockAsItem( worldIn, pos, state, 0 );
    }

    @Override
    public void dropBlockAsItemWithChance( final World worldIn, final BlockPos pos, final PropertyHolder state, final float chance, final int fortune )
    {
        final int i = state.getValue( CocoaBlock.AGE );
        int j = 1;

        // The chance and fortune arguments are ignored. Ages 0 and 1 drop one brown dye, while age
        // 2 drops three.
        if ( i >= 2 )
        {
            j = 3;
        }

        for ( int l = 0; l < j; ++l )
        {
            spawnAsEntity( worldIn, pos, new ItemStack( Items.DYE, 1, DyeColor.BROWN.getDyeDamage() ) );
        }

    }

    @Override
    public Item getItemStack( final World worldIn, final BlockPos pos )
    {
        return Items.DYE;
    }

    @Override
    public int getMetaAt( final World worldIn, final BlockPos pos )
    {
        // This pairs with getItemStack to name brown dye, the damage value used for the dropped
        // items.
        return DyeColor.BROWN.getDyeDamage();
    }

    @Override
    public boolean isValidPosition( final World worldIn, final BlockPos pos, final PropertyHolder state, final boolean gen )
    {
        // Further growth is allowed only while age is below the maximum of 2.
        return state.getValue( CocoaBlock.AGE ) < 2;
    }

    @Override
    public boolean generate( final World worldIn, final Random rand, final BlockPos position, final PropertyHolder state )
    {
        return true;
    }

    @Override
    public void populate( final World worldIn, final Random rand, final BlockPos position, final PropertyHolder state )
    {
        // Advances the age by exactly one step.
        worldIn.setBlockState( position, state.withValue( CocoaBlock.AGE, Integer.valueOf( state.getValue( CocoaBlock.AGE ) + 1 ) ), 2 );
    }

    @Override
    public BlockRenderLayer getMobilityFlag()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta( final int meta )
    {
        // The low two bits give the horizontal direction and bits 2 to 3 give the age. For
        // example, meta 9 (binary 1001) gives horizontal index 1 and age 2.
        return this.getDefaultState().withValue( BaseHorizontalBlock.baseMaterial, Direction.byHorizontalIndex( meta ) ).withValue( CocoaBlock.AGE, Integer.valueOf( ( meta & 15 ) >> 2 ) );
    }

    @Override
    public int getMetaFromState( final PropertyHolder state )
    {
        int i = 0;
        i |= state.getValue( BaseHorizontalBlock.baseMaterial ).getHorizontalIndex();
        // The age goes into bits 2 to 3 above the direction index. Age 2 with index 1 gives 8 | 1
        // = 9, the reverse of getStateFromMeta.
        i |= state.getValue( CocoaBlock.AGE ) << 2;
        return i;
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants( this, BaseHorizontalBlock.baseMaterial, CocoaBlock.AGE );
    }
}
