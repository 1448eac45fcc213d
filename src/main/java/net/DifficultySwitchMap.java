package net;

/**
 * Switch map for {@link Difficulty}.
 */
class DifficultySwitchMap
{
    /** Used for {@code switch(Difficulty)} */
    static final int[] ordinals = new int[Difficulty.values().length];

    static {
        try {
            ordinals[Difficulty.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinals[Difficulty.INSANE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
