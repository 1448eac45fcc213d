/*
 * Defines a falling block with one enum property holding a BlockColor, and maps that color both
 * ways to a metadata number used for item damage, map color and the saved state. The static
 * initializer builds the property before any instance exists. The constructor then picks SAND as
 * the default color, and getStateFromMeta and getMetaFromState convert through
 * BlockColor.byMetadata and getMetadata.
 */
package net;

import java.util.List;

public class SandBlock extends FallingBlock {
    public static final EnumOptions<BlockColor> COLOR;

    // Decodes the property name
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Each char is XORed with 110 combined with one of seven keys, picked by the char's index
        // modulo 7, so the key pattern repeats every seven chars.
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 53;
                    break;
                case 4:
                    key = 125;
                    break;
                case 5:
                    key = 71;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (110 ^ key));
            index++;
        }
        COLOR = EnumOptions.ofEnum(new String(chars).intern(), BlockColor.class);
    }

    public SandBlock() {
        setDefaultState(this.blockState.getFirstResult()
            .withValue(COLOR, BlockColor.SAND));
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        String guard = FlowGuard.token();
        BlockColor[] colors = BlockColor.values();
        int count = colors.length;

        // Adds one stack per BlockColor, with that color's metadata as the damage value. When
        // FlowGuard.token() returns null, the loop breaks after the first color, so the list gets
        // a single stack.
        for (int index = 0; index < count; index++) {
            BlockColor color = colors[index];
            list.add(new ItemStack(item, 1, color.getMetadata()));
            if (guard == null) {
                break;
            }
        }
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return state.getValue(COLOR).getMapColor();
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return getDefaultState().withValue(COLOR, BlockColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, COLOR);
    }
}
