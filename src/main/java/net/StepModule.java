package net;

/**
 * Holds the flag that AutoToggleModule reads to pick a branch; it is non-zero on the normal path.
 */
public class StepModule {
    private static int delay = 1;

    public static int getDelay() {
        return delay;
    }

    public static void setDelay(final int value) {
        delay = value;
    }
}
