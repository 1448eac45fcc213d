/*
 * Builds two static values when the class loads: a string produced by an XOR unmasking loop, and
 * an int table indexed by DataType ordinal. The table maps seven DataType constants to the numbers
 * 1 through 7, so a switch can branch on fixed small integers instead of on ordinals, which move
 * when the enum's declaration order changes. Ordinals not listed keep 0, and a constant missing at
 * run time is skipped through NoSuchFieldError.
 */
package net;

final class DataTypeMap
{
    static final int[] DATA_TYPE;
    private static final String DECODED;

    static
    {
        // Decodes the masked string constant
        String s = "";
        char[] chars = s.toCharArray();
        int length = chars.length;
        // Each character is XORed with this fixed seed and with one of seven masks chosen by its
        // index modulo 7, so position 9 uses the mask for case 2.
        char seed = 80;
        int index = 0;

        while (true)
        {
            if (length <= index)
            {
                s = new String(chars);
                // Interning makes DECODED the same instance as any equal string already in the
                // JVM's string pool.
                s = s.intern();
                DECODED = s;
                break;
            }

            char ch = chars[index];
            char mask;

            switch (index % 7)
            {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 51;
                    break;
                case 2:
                    mask = 85;
                    break;
                case 3:
                    mask = 6;
                    break;
                case 4:
                    mask = 49;
                    break;
                case 5:
                    mask = 106;
                    break;
                default:
                    mask = 90;
            }

            chars[index] = (char)(ch ^ seed ^ mask);
            ++index;
        }

        // Ordinal lookup table used by switches over data types
        DATA_TYPE = new int[DataType.values().length];

        // Each assignment sits in its own try, so one missing constant leaves the other entries in
        // place.
        try
        {
            DATA_TYPE[DataType.FLOAT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DATA_TYPE[DataType.UINT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DATA_TYPE[DataType.INT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DATA_TYPE[DataType.USHORT.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DATA_TYPE[DataType.SHORT.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DATA_TYPE[DataType.UBYTE.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            DATA_TYPE[DataType.BYTE.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
