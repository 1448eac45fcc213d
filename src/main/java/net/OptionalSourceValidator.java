/*
 * Builds an Attributes named by strings[0] and stores entity names in it under keys from the
 * decoded table, with the global Attributes.isEnabled() flag deciding which entries appear.
 */
package net;

public class OptionalSourceValidator extends Attributes {
    private static final String[] strings;

    public OptionalSourceValidator(Entity3 source, Entity3 target) {
        super(strings[0]);
        boolean enabled = Attributes.isEnabled();
        Entity3 checked = source;
        // When enabled, the source name is stored if source is non-null, and the later null test
        // moves from source to target.
        if (enabled) {
            if (source != null) {
                this.put(strings[2], source.getName());
            }
            checked = target;
        }

        // The null test is on checked, which is source when the flag is off and target when it is
        // on, while the stored value is always target.getName().
        if (checked != null) {
            this.put(strings[1], target.getName());
        }

    }

    // Decodes the string table.
    static {
        // Decodes three strings in order: each chunk, starting at length 12, has every char XORed
        // with 61 ^ a mask cycling over seven values by index mod 7, then is interned; the char
        // after a chunk sets the next chunk's length.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\f';
        int pos = -1;
        outer:
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int charCount = chars.length;
            int key = 61;
            int index = 0;
            while (true) {
                if (charCount <= index) {
                    String value = new String(chars).intern();
                    decoded[count++] = value;
                    if ((pos += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(pos);
                        break;
                    }
                    break outer;
                }
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 115;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 54;
                        break;
                    case 3:
                        mask = 43;
                        break;
                    case 4:
                        mask = 45;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
        }
        strings = decoded;
    }
}
