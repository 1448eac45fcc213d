/*
 * Defines a block whose whole state is a wood type, written directly as its metadata and used for
 * its map color and item stacks. WOOD_TYPE is created once in the static initializer from a
 * decoded name, without the protocol filter BlockLog uses.
 */
package net;

import java.util.List;

public class BlockPlanks extends Block
{
    public static final EnumOptions<Strings2> WOOD_TYPE;

    static
    {
        // decodes the property name
        char[] chars = "".toCharArray();
        // Same scheme as BlockLog's loop: each char is XORed with 68 ^ mask, mask cycling by index
        // % 7.
        int key = 68;

        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 38;
                    break;

                case 1:
                    mask = 34;
                    break;

                case 2:
                    mask = 124;
                    break;

                case 3:
                    mask = 54;
                    break;

                case 4:
                    mask = 100;
                    break;

                case 5:
                    mask = 11;
                    break;

                default:
                    mask = 53;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        WOOD_TYPE = EnumOptions.ofEnum(new String(chars).intern(), Strings2.class);
    }

    public BlockPlanks()
    {
        super(BlockBehavior.SUPPORTED);
        this.setDefaultState(this.blockState.getFirstResult().withValue(WOOD_TYPE, Strings2.OAK));
        // Placed in the ItemType.EMPTY tab, whereas BlockStoneBrick uses ItemType.BLOCK.
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public int getMetaValue(PropertyHolder state)
    {
        return state.getValue(WOOD_TYPE).getMetadata();
    }

    /**
     * Adds one stack for each wood type.
     */
    @Override
    public void addSubBlocks(Item itemIn, ItemType tab, List<ItemStack> subItems)
    {
        String marker = Strings2.getMarker();
        Strings2[] types = Strings2.values();
        int count = types.length;
        int index = 0;

        // With a marker, every Strings2 value gets one stack; without one, the loop breaks after
        // adding the first.
        while (index < count)
        {
            Strings2 type = types[index];
            subItems.add(new ItemStack(itemIn, 1, type.getMetadata()));
            ++index;

            if (marker == null)
            {
                break;
            }
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        // The whole meta goes to byMetadata unmasked, matching getMetaFromState, which writes the
        // wood metadata alone.
        return this.getDefaultState().withValue(WOOD_TYPE, Strings2.byMetadata(meta));
    }

    /**
     * Get the MapColor for this Block and the given BlockState
     */
    @Override
    public MapColor getMapColor(PropertyHolder state)
    {
        return state.getValue(WOOD_TYPE).getMapColor();
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        return state.getValue(WOOD_TYPE).getMetadata();
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, WOOD_TYPE);
    }
}
