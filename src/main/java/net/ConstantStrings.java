/*
 * Decodes two interned strings from a packed table when the class loads and exposes them as
 * primaryName and secondaryName, next to two fixed integer constants.
 */
package net;

public class ConstantStrings {

    public static final String secondaryName;
    public static final String primaryName;

    public static final int maxSize = 132108;

    public static final int limit = 83;

    static {
        // Decodes the packed string table.
        String[] holder = new String[2];
        int idx = 0;

        String source = "";
        int sourceLen = source.length();
        int segWidth = 6;
        int offset = -1;
        // The first segment is six characters wide, and each later segment's width is the
        // character just after the previous segment: the first segment covers 0..5, its
        // successor's width sits at 6, and that segment starts at 7.
        while (true) {
            offset++;
            String slice = source.substring(offset, offset + segWidth);
            char[] chars = slice.toCharArray();
            int n = chars.length;
            for (int i = 0; i < n; i++) {
                // Each character is XORed with 127 XOR the key entry picked by its position mod 7.
                chars[i] ^= (char) (127 ^ switch (i % 7) {
                    case 0 -> (byte) 96;
                    case 1 -> (byte) 59;
                    case 2 -> (byte) 44;
                    case 3 -> (byte) 44;
                    case 4 -> (byte) 16;
                    case 5 -> (byte) 30;
                default -> (byte) 89;
                });
            }
            String decoded = new String(chars).intern();
            holder[idx++] = decoded;
            offset += segWidth;
            if (offset < sourceLen) {
                segWidth = (int) source.charAt(offset);
                continue;
            } else  {
                primaryName = holder[0];
                secondaryName = holder[1];
                break;
            }
        }
    }

}
