/*
 * Defines a log-style block whose state joins a wood type and an axis, and converts that state to
 * and from a metadata number, item stacks and map colors. WOOD_TYPE is built in the static
 * initializer before any constructor runs, so the constructor's default state can use it.
 * getStateFromMeta and getMetaFromState share one layout: the low two bits hold the wood type and
 * bits 2 to 3 hold the axis. Several methods branch on whether Strings2.getMarker() returns null.
 */
package net;

import java.util.List;

public class BlockLog extends ConnectingBlock3
{
    /**
     * Built with ofEnumFiltered and a ProtocolVersionPredicate, so it may offer fewer values than
     * Strings2 has; createBlockState registers it beside the inherited AXIS.
     */
    public static final EnumOptions<Strings2> WOOD_TYPE;

    static
    {
        // decodes the property name
        char[] chars = "".toCharArray();
        int key = 64;

        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 77;
                    break;

                case 1:
                    mask = 123;
                    break;

                case 2:
                    mask = 95;
                    break;

                case 3:
                    mask = 126;
                    break;

                case 4:
                    mask = 43;
                    break;

                case 5:
                    mask = 21;
                    break;

                default:
                    mask = 109;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        WOOD_TYPE = EnumOptions.ofEnumFiltered(new String(chars).intern(), Strings2.class, new ProtocolVersionPredicate());
    }

    public BlockLog()
    {
        // The default state is oak on the Y axis.
        this.setDefaultState(this.blockState.getFirstResult().withValue(WOOD_TYPE, Strings2.OAK).withValue(AXIS, Axis2.Y));
    }

    /**
     * Get the MapColor for this Block and the given BlockState
     */
    @Override
    public MapColor getMapColor(PropertyHolder state)
    {
        String marker = Strings2.getMarker();
        Strings2 woodType = state.getValue(WOOD_TYPE);
        // With a marker, axis index 4 returns the wood type's own color, and any other index is
        // replaced by the wood type's woodOrdinals entry before the switch; without one, the axis
        // index drives the switch directly.
        int index = EnumOrdinalMaps.axisOrdinals[state.getValue(AXIS).ordinal()];

        if (marker != null)
        {
            if (index == 4)
            {
                return woodType.getMapColor();
            }

            index = EnumOrdinalMaps.woodOrdinals[woodType.ordinal()];
        }

        // Index 2 gives dark oak's color and 3 gives COLOR_14; any other index falls back to
        // spruce's color.
        switch (index)
        {
            case 2:
                return Strings2.DARK_OAK.getMapColor();

            case 3:
                return MapColor.COLOR_14;

            default:
                return Strings2.SPRUCE.getMapColor();
        }
    }

    /**
     * Adds one stack for each of the four wood types.
     */
    @Override
    public void addSubBlocks(Item itemIn, ItemType tab, List<ItemStack> subItems)
    {
        // DARK_OAK is used for map colors but is not listed here.
        subItems.add(new ItemStack(itemIn, 1, Strings2.OAK.getMetadata()));
        subItems.add(new ItemStack(itemIn, 1, Strings2.SPRUCE.getMetadata()));
        subItems.add(new ItemStack(itemIn, 1, Strings2.BIRCH.getMetadata()));
        subItems.add(new ItemStack(itemIn, 1, Strings2.JUNGLE.getMetadata()));
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        String marker = Strings2.getMarker();
        // The low two bits pick the wood type, so meta 9 (binary 1001) gives wood metadata 1, and
        // its axis bits are 8.
        PropertyHolder state = this.getDefaultState().withValue(WOOD_TYPE, Strings2.byMetadata((meta & 3) % 4));

        if (marker == null)
        {
            state = state.withValue(AXIS, Axis2.X);
            state = state.withValue(AXIS, Axis2.Z);
            return state.withValue(AXIS, Axis2.NONE);
        }

        // Mask 12 keeps bits 2 and 3: 0 is Y, 4 is X, 8 is Z and 12 is NONE.
        switch (meta & 12)
        {
            case 0:
                return state.withValue(AXIS, Axis2.Y);

            case 4:
                return state.withValue(AXIS, Axis2.X);

            case 8:
                return state.withValue(AXIS, Axis2.Z);

            default:
                return state.withValue(AXIS, Axis2.NONE);
        }
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        String marker = Strings2.getMarker();
        int meta = 0;
        // The switch ORs axis bits onto the wood metadata, so wood 2 with axis index 2 gives 2 | 8
        // = 10; an index outside 1 to 3 adds nothing, which getStateFromMeta reads back as Y.
        meta |= state.getValue(WOOD_TYPE).getMetadata();
        int axisIndex = EnumOrdinalMaps.axisOrdinals[state.getValue(AXIS).ordinal()];

        if (marker == null)
        {
            return axisIndex;
        }

        switch (axisIndex)
        {
            case 1:
                meta |= 4;
                break;

            case 2:
                meta |= 8;
                break;

            case 3:
                meta |= 12;
                break;
        }

        return meta;
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, WOOD_TYPE, AXIS);
    }

    @Override
    protected ItemStack getItemStackFor(PropertyHolder state)
    {
        // Only the wood type goes into the damage value, so every orientation yields the same
        // item.
        return new ItemStack(Item.fromBlock(this), 1, state.getValue(WOOD_TYPE).getMetadata());
    }

    @Override
    public int getMetaValue(PropertyHolder state)
    {
        return state.getValue(WOOD_TYPE).getMetadata();
    }
}
