/*
 * Maps each Direction ordinal to a case number for switch dispatch: NORTH 1, SOUTH 2, WEST 3, EAST
 * 4, and any other constant keeps the array default 0.
 */
package net;

/**
 * Switch map for {@link Direction}.
 */
class FacingSwitchMap
{
    /** Used for {@code switch(Direction)} */
    static final int[] ordinals = new int[Direction.values().length];

    static {
        // If a constant is missing at run time, NoSuchFieldError is caught so the remaining
        // entries are still filled.
        try {
            ordinals[Direction.NORTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinals[Direction.SOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinals[Direction.WEST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinals[Direction.EAST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
