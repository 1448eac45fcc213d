/*
 * Item for a block whose three variant names, taken from its string table in the order 1, 2, 0, go
 * to NamedVariantItem. Item damage maps to block metadata by a two-bit left shift. The static
 * block fills the table before the constructor reads it.
 */
package net;

public class ItemStackFactory extends NamedVariantItem {

    private static final String[] strings;

    public ItemStackFactory(Block block) {
        // Table entry 1 becomes variant name 0, entry 2 name 1, and entry 0 name 2.
        super(block, block, new String[]{ItemStackFactory.strings[1], ItemStackFactory.strings[2], ItemStackFactory.strings[0]});
    }

    @Override
    public int getMetadata(int i) {
        // Damage 1 gives metadata 4 and damage 2 gives 8, so the low two bits are always zero.
        return i << 2;
    }

    static {
        // Decodes the string table.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 11;
        int pos = -1;

        while (true) {
            ++pos;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            // The key is reset for every chunk, and there is only one pass.
            int key = 67;

            for (int j = 0; j < chars.length; ++j) {
                int mask;

                switch (j % 7) {
                    case 0:
                        mask = 68;
                        break;
                    case 1:
                        mask = 57;
                        break;
                    case 2:
                        mask = 80;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 6;
                        break;
                    default:
                        mask = 101;
                        break;
                }

                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            // Reading stops once pos reaches the end of the packed string.
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
            } else {
                break;
            }
        }

        strings = decoded;
    }
}
