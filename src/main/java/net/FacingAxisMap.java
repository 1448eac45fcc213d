/*
 * Runs once at class load to unmask a string constant and fill two switch tables, one keyed by
 * Axis ordinal and one by Direction ordinal. AXIS gives X, Y and Z the values 1, 2 and 3.
 * DIRECTION gives DOWN, UP, NORTH, SOUTH, WEST and EAST the values 1 through 6 in that order. Code
 * that switches on these tables depends on those numbers, so changing an assigned value changes
 * which branch that constant takes. Indices that are never assigned stay 0.
 */
package net;

final class FacingAxisMap
{
    static final int[] DIRECTION;
    static final int[] AXIS;
    private static final String DECODED;

    static
    {
        // Decodes the masked string constant
        String s = "";
        char[] chars = s.toCharArray();
        int length = chars.length;
        // Uses the same scheme as the other unmasking loops: each character is XORed with the seed
        // and with a mask chosen by index modulo 7, so index 7 wraps back to case 0.
        char seed = 71;
        int index = 0;

        while (true)
        {
            if (length <= index)
            {
                s = new String(chars);
                s = s.intern();
                DECODED = s;
                break;
            }

            char ch = chars[index];
            char mask;

            switch (index % 7)
            {
                case 0:
                    mask = 65;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 17;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 66;
                    break;
                default:
                    mask = 24;
            }

            chars[index] = (char)(ch ^ seed ^ mask);
            ++index;
        }

        // Ordinal lookup tables used by switches over axes and directions
        AXIS = new int[Axis.values().length];

        try
        {
            AXIS[Axis.X.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            AXIS[Axis.Y.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            AXIS[Axis.Z.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        // The two tables are independent, so filling DIRECTION after AXIS is not required by
        // either.
        DIRECTION = new int[Direction.values().length];

        try
        {
            DIRECTION[Direction.DOWN.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIRECTION[Direction.UP.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIRECTION[Direction.NORTH.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIRECTION[Direction.SOUTH.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIRECTION[Direction.WEST.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIRECTION[Direction.EAST.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
