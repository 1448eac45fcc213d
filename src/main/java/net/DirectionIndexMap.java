/*
 * Holds a table from Direction ordinals to the fixed numbers 1 to 6 for DOWN, UP, NORTH, SOUTH,
 * WEST and EAST, built once when the class loads, along with a label string that is also built
 * then.
 */
package net;

final class DirectionIndexMap {

    static final int[] indices;
    private static final String label;

    static {
        // Decodes the class's string constant.
        char[] chars = "".toCharArray();
        // Each character is XORed with 109 combined with a mask picked by its position modulo 7,
        // so the mask pattern repeats every seven characters.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 112;
                    break;
                case 2:
                    mask = 5;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 117;
                    break;
                case 5:
                    mask = 45;
                    break;
                default:
                    mask = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (109 ^ mask));
        }
        label = new String(chars).intern();
        // The array is sized from Direction.values(), so a constant not listed below keeps the
        // default slot value 0.
        indices = new int[Direction.values().length];
        // Each write is guarded on its own, so a Direction constant that is missing at run time
        // throws NoSuchFieldError and leaves only its own slot at 0 while the rest still fill in.
        try {
            indices[Direction.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[Direction.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[Direction.NORTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[Direction.SOUTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[Direction.WEST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[Direction.EAST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }

}
