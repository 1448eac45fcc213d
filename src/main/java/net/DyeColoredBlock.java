/*
 * Defines a block whose only state is a dye color, white by default. The color's metadata number
 * serves as the block metadata, the item value and the sub-block variant. getStateFromMeta and
 * getMetaFromState translate both ways through DyeColor, and getMapColor takes the map color
 * straight from the stored color.
 */
package net;

import java.util.List;

public class DyeColoredBlock extends Block
{
    public static final EnumOptions<DyeColor> COLOR;

    static
    {
        // The property name is stored encoded and decoded when the class loads
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            // Picks a key that repeats every seven characters; each character is XORed with 125
            // combined with that key.
            switch (i % 7)
            {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 80;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 123;
                    break;
                default:
                    mask = 10;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (125 ^ mask));
        }

        COLOR = EnumOptions.<DyeColor>ofEnum(new String(chars).intern(), DyeColor.class);
    }

    public DyeColoredBlock(BlockBehavior blockMapMaterialIn)
    {
        super(blockMapMaterialIn);
        this.setDefaultState(this.blockState.getFirstResult().withValue(COLOR, DyeColor.WHITE));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public int getMetaValue(PropertyHolder state)
    {
        // Matches getMetaFromState, so the item value and the stored metadata agree.
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    public void addSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list)
    {
        // Adds one stack per dye color in enum order, each tagged with that color's metadata.
        for (DyeColor enumdyecolor : DyeColor.values())
        {
            list.add(new ItemStack(itemIn, 1, enumdyecolor.getMetadata()));
        }
    }

    @Override
    public MapColor getMapColor(PropertyHolder state)
    {
        return state.getValue(COLOR).getMapColor();
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        // Decodes through DyeColor.byMetadata, the reverse of the getMetadata call used in
        // getMetaFromState.
        return this.getDefaultState().withValue(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, COLOR);
    }
}
