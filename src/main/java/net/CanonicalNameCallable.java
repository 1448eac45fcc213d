/*
 * Builds a text line from the name the class map gives for the tile entity's class, a fixed
 * separator, and that class's canonical name. The result is computed each time call runs.
 */
package net;

import java.util.concurrent.Callable;

class CanonicalNameCallable implements Callable<String> {

    /**
     * Tile entity whose runtime class is described.
     */
    final TileEntityBase button;

    private static final String separation;

    static {
        // At class load each character is XORed with 56 ^ key, where the key repeats every seven
        // positions, and the result is interned.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 81;
                    break;
                case 4:
                    key = 45;
                    break;
                case 5:
                    key = 99;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (56 ^ key));
        }
        separation = new String(chars).intern();
    }

    CanonicalNameCallable(TileEntityBase button) {
        this.button = button;
    }

    @Override
    public String call() throws Exception {
        // A class that is missing from the map yields null, which concatenation writes as the text
        // null.
        return TileEntityBase.getClassToNameMap().get(this.button.getClass()) + separation + this.button.getClass().getCanonicalName();
    }
}
