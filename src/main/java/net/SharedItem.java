package net;

/**
 * Holds the flag that PlayerListHud reads to pick a branch; it is null on the normal path.
 */
public class SharedItem {
    private static String[] current;

    public static String[] getCurrent() {
        return current;
    }

    public static void setCurrent(final String[] value) {
        current = value;
    }
}
