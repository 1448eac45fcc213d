/*
 * Block with one enum property, VARIANT, whose SmoothMode value converts to and from metadata
 * through getMeta and fromMeta, with one creative item per value. VARIANT must be built in the
 * static initializer before the constructor sets the default state, and createBlockState registers
 * it so that the withValue calls resolve.
 */
package net;

import java.util.List;

public class MultiVariantBlock extends Block
{
    public static final EnumOptions<SmoothMode> VARIANT;

    // Property name is stored encoded and decoded once when the class loads
    static
    {
        char[] chars = "".toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            int key;

            // The key cycles through seven values by character position, and each character is
            // XORed with 59 ^ key, so indexes 0 and 7 use the same mask.
            switch (index % 7)
            {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 67;
                    break;
                case 4:
                    key = 54;
                    break;
                case 5:
                    key = 13;
                    break;
                default:
                    key = 29;
                    break;
            }

            chars[index] = (char) (chars[index] ^ (59 ^ key));
        }

        // VARIANT is assigned only after decoding, so it is set before any constructor runs.
        VARIANT = EnumOptions.ofEnum(new String(chars).intern(), SmoothMode.class);
    }

    public MultiVariantBlock() {
        super(BlockBehavior.SEMI_SOLID);
        setDefaultState(this.blockState.getFirstResult().withValue(VARIANT, SmoothMode.DEFAULT));
        setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    public void addSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list)
    {
        // Each item's damage equals a variant's meta, so getStateFromMeta restores the same
        // variant from the stack.
        for (SmoothMode modelOption : SmoothMode.values())
            list.add(new ItemStack(itemIn, 1, modelOption.getMeta()));
    }

    @Override
    public MapColor getMapColor(PropertyHolder state)
    {
        return MapColor.COLOR_2;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        // Meta goes through SmoothMode.fromMeta, the inverse of the getMeta used by
        // getMetaFromState and addSubBlocks.
        return getDefaultState().withValue(VARIANT, SmoothMode.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        return ((SmoothMode) state.getValue(VARIANT)).getMeta();
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, new Registry[] {VARIANT});
    }

}
