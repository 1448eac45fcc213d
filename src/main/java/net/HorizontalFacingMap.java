/*
 * Maps the four horizontal Direction constants NORTH, SOUTH, WEST and EAST to 1 through 4 by
 * ordinal, and leaves every other ordinal, such as DOWN or UP, at 0.
 */
package net;

class HorizontalFacingMap
{
    // Ordinal lookup table used by switches over horizontal directions
    static final int[] DIRECTION = new int[Direction.values().length];

    static
    {
        // A NoSuchFieldError for a missing constant is swallowed, so the class still loads.
        try
        {
            DIRECTION[Direction.NORTH.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIRECTION[Direction.SOUTH.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIRECTION[Direction.WEST.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIRECTION[Direction.EAST.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
