package net;

/**
 * The table that ChunkTracker checks to pick its branch while it sends chunk changes; it is set
 * (non-null) from the start, which keeps the tracker on its normal path.
 */
public class StringTable {
    private static String[] strings = new String[0];

    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] value) {
        strings = value;
    }
}
