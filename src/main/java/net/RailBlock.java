/*
 * Rail block whose only state property, SHAPE, records the track's direction. The shape property
 * is built once in the static initialiser and shared by the default state, the metadata
 * conversions and the state container. On a rail update with a qualifying neighbour, the track is
 * inspected and may be recomputed.
 */
package net;

public class RailBlock extends AbstractRailBlock
{
    public static final EnumOptions<RailDirection> SHAPE;

    static
    {
        // The property name comes from this character array after each character is XORed with a
        // key.
        char[] chars = "".toCharArray();

        // Decodes the property name
        for(int index = 0; index < chars.length; index++)
        {
            int mask;

            // The key is picked by position and repeats every seven characters.
            switch(index % 7)
            {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 25;
                    break;
                case 2:
                    mask = 43;
                    break;
                case 3:
                    mask = 17;
                    break;
                case 4:
                    mask = 30;
                    break;
                case 5:
                    mask = 81;
                    break;
                default:
                    mask = 58;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (30 ^ mask));
        }
        // Interned so equal property names share one String instance.
        SHAPE = EnumOptions.ofEnum(new String(chars).intern(), RailDirection.class);
    }

    protected RailBlock()
    {
        super(false);
        // New rails start in the north–south shape until placement or updates change it.
        this.setDefaultState(this.blockState.getFirstResult().withValue(SHAPE, RailDirection.NORTH_SOUTH));
    }

    @Override
    protected void onRailUpdate(World world, BlockPos pos, PropertyHolder state, Block block)
    {
        String text = Strings2.getText();
        boolean powered = block.hasTileEntityDefault();

        if(text != null && powered)
        {
            RailTrack basetrackrail = new RailTrack(this, world, pos, state);
            int i = basetrackrail.countOpenDirections();

            if(i == 3)
            {
                this.findPoweredState(world, pos, state, false);
            }
        }
    }

    @Override
    public Registry<RailDirection> getShapeProperty()
    {
        return SHAPE;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        // RailDirection.fromMeta maps the number back to a shape, the inverse of getMetaFromState.
        return this.getDefaultState().withValue(SHAPE, RailDirection.fromMeta(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        return state.getValue(SHAPE).getMeta();
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, SHAPE);
    }
}
