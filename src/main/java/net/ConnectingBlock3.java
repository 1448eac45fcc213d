/*
 * An abstract wooden block whose placement orientation comes from the face it was placed against.
 * It has hardness 2 and uses the wood sound. When it breaks, it scans the loaded cube around it
 * and sets PERSISTENT on every nearby block whose material is LIQUID_BLOCK. That property is
 * stored through LeafBlock's PERSISTENT key.
 */
package net;

public abstract class ConnectingBlock3 extends AbstractColoredSandBlock
{
    
    /**
     * The orientation property that getStateForPlacement fills in. It is built once in the static
     * block below.
     */
    public static final EnumOptions<Axis2> AXIS;

    static
    {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 7)
            {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 17;
                    break;
                case 4:
                    key = 73;
                    break;
                case 5:
                    key = 64;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (78 ^ key));
        }
        AXIS = EnumOptions.ofEnum(new String(chars).intern(), Axis2.class);
    }

    public ConnectingBlock3() 
    {
    	// SUPPORTED is passed as the block's behavior. Creative tab, hardness and sound are set
    	// afterwards on that base.
    	super(BlockBehavior.SUPPORTED);
        this.setCreativeTab(ItemType.EMPTY);
        this.setHardness(2.0F);
        this.setMaterialSound(MATERIAL_WOOD);
    }

    /**
     * Flags the surrounding blocks of the LIQUID_BLOCK material within range as PERSISTENT, if the area is loaded
     */
    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) 
    {

        int range = 4;
        // The load check reaches one block past the scan. With range 4, the scan covers offsets
        // -4..4, which is 9×9×9 = 729 positions. The area checked for loading spans -5..5, so
        // nothing runs if any part of that margin is unloaded.
        int extent = range + 1;

        if (world.isAreaLoaded(pos.add(-extent, -extent, -extent), pos.add(extent, extent, extent))) 
        {
            for (BlockPos currentPos : BlockPos.getAllInBox(pos.add(-range, -range, -range), pos.add(range, range, range))) 
            {
                final PropertyHolder currentState = world.getBlockState(currentPos);
                // Only blocks whose block type has the LIQUID_BLOCK material are touched. Every
                // other position in the cube is skipped.
                if (currentState.getBlockType().getMaterial() != BlockBehavior.LIQUID_BLOCK)
                    continue;

                // Blocks that already have PERSISTENT set to true are left alone, so no state
                // write is issued for them.
                if (!currentState.getValue(LeafBlock.PERSISTENT))
                {
                    world.setBlockState(currentPos, currentState.withValue(LeafBlock.PERSISTENT, true), 4);
                }
            }
        }
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int metadata, Entity3 placer) 
    {
        // Starts from the parent's placement state and overrides AXIS with the axis of the clicked
        // face. For example, clicking the top or bottom of a block gives Axis2.fromAxis of the
        // vertical axis.
        return super.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, metadata, placer).withValue(AXIS, Axis2.fromAxis(side.getAxis()));
    }
}
