package net;

/**
 * The key table that ChunkDecorator sets and checks to pick its branch while decorating; it
 * starts empty (null), which keeps the decorator on its normal path.
 */
public class KeyRegistry {
    private static String[] keys;

    public static String[] getKeys() {
        return keys;
    }

    public static void setKeys(String[] value) {
        keys = value;
    }
}
