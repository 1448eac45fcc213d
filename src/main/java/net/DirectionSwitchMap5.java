/*
 * Builds two things at class load: an interned string from a packed char array, and a table
 * mapping Direction ordinals to case numbers 1 to 4 for NORTH, SOUTH, WEST and EAST, with every
 * other direction reading 0.
 */
package net;

final class DirectionSwitchMap5
{
    static final int[] ordinalMap;
    private static final String decoded;
    static
    {
        // decodes the packed text
        final char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            int key;
            // The key cycles with a period of seven, so index 8 takes the case 1 key, 83.
            switch (index % 7) {
                case 0: {
                    key = 35;
                    break;
                }
                case 1: {
                    key = 83;
                    break;
                }
                case 2: {
                    key = 54;
                    break;
                }
                case 3: {
                    key = 127;
                    break;
                }
                case 4: {
                    key = 10;
                    break;
                }
                case 5: {
                    key = 110;
                    break;
                }
                default: {
                    key = 30;
                    break;
                }
            }
            // Each char is XORed with 47 ^ key; for key 83 the mask is 124, and applying the same
            // mask again restores the char.
            chars[index] = (char)(chars[index] ^ (47 ^ key));
        }
        decoded = new String(chars).intern();
        ordinalMap = new int[Direction.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is swallowed so the other
        // slots are still filled.
        try {
            ordinalMap[Direction.NORTH.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            ordinalMap[Direction.SOUTH.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            ordinalMap[Direction.WEST.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try {
            ordinalMap[Direction.EAST.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
    }
}
