/*
 * An item with metadata subtypes 0 and 1, both listed by getSubItems, whose display name is one of
 * two strings built once when the class loads. Metadata 1 takes the first string and every other
 * value takes the second.
 */
package net;

import java.util.List;

public class DualStateNode extends Item {

    /**
     * Holds two strings; getDisplayName reads index 0 for metadata 1 and index 1 otherwise.
     */
    private static final String[] names;

    static {
        // The packed text is cut into chunks: the first is 13 characters long, and after each
        // chunk the character at the next index gives the next chunk's length. The index++ at the
        // top of the loop steps past that length character.
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 13;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 125;
                        break;
                    case 1:
                        key = 41;
                        break;
                    case 2:
                        key = 62;
                        break;
                    case 3:
                        key = 86;
                        break;
                    case 4:
                        key = 116;
                        break;
                    case 5:
                        key = 100;
                        break;
                    default:
                        key = 10;
                        break;
                }
                // Each character is XORed with 34 ^ key, where the key repeats every seven
                // positions.
                chars[i] = (char) (chars[i] ^ (34 ^ key));
            }
            // The array has two slots, so only two chunks fit.
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            break;
        }
        names = decoded;
    }

    public DualStateNode() {
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(ItemType.POTION);
    }

    @Override
    public String getDisplayName(ItemStack stack) {
        try {
            if (stack.getMetadata() == 1) {
                return names[0];
            }
        } catch (WrappedException wrappedException) {
            throw DualStateNode.wrapException(wrappedException);
        }
        return names[1];
    }

    @Override
    public void getSubItems(Item creator, ItemType type, List<ItemStack> children) {
        // Both subtypes are listed, each as a stack of one.
        children.add(new ItemStack(creator, 1, 0));
        children.add(new ItemStack(creator, 1, 1));
    }

    private static WrappedException wrapException(WrappedException wrappedException) {
        return wrappedException;
    }
}
