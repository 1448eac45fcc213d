/*
 * Stores case number 1 for NORTH and 2 for SOUTH, leaving 0 for other constants; a missing
 * constant skips only its own entry.
 */
package net;

// Ordinal lookup used by switches over Direction.
class FacingMapping
{
    static final int[] ordinals = new int[Direction.values().length];

    static
    {
        try
        {
            ordinals[Direction.NORTH.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Direction.SOUTH.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
