/*
 * Integer mean; empty input gives 0, and {1, 2, 4} gives 7 / 3 = 2.
 */
package net;

public class IntArrays
{
    public static int average(int[] values)
    {
        if (values.length <= 0)
        {
            return 0;
        }

        int i = 0;

        for (int j = 0; j < values.length; j++)
        {
            i += values[j];
        }

        return i / values.length;
    }
}
