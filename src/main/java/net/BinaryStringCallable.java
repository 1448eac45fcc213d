/*
 * Turns an int into a descriptive string when called, for use as a task. Negative values get a
 * prefix from a table joined to the plain decimal number. Non-negative values have their binary
 * digits formatted by one template and the result inserted, with the value, into another. The
 * table is filled once in the static initializer, so it is ready before any call runs.
 */
package net;

import java.util.concurrent.Callable;

final class BinaryStringCallable implements Callable<String>
{
    /**
     * Fixed at construction; call only reads it, so repeated calls give the same string.
     */
    final int value;

    BinaryStringCallable(int inputValue)
    {
        value = inputValue;
    }

    public String call() throws Exception
    {
        // Negative values never reach binary formatting, because Integer.toBinaryString would give
        // the two's-complement digits of a negative number.
        if (value < 0)
        {
            return names[0] + value + "";
        }

        // Every space is stripped from the formatted binary text, so any padding the template adds
        // is removed before the text is embedded.
        String binary = String.format(names[2], new Object[] {Integer.toBinaryString(value)}).replace(" ", "");
        // The template receives the boxed value first and the binary text second, so its
        // specifiers must follow that order.
        return String.format(names[1], new Object[] {Integer.valueOf(value), binary});
    }

    private static final String[] names;

    // Decodes the format table from an encoded chunked source.
    static
    {
        // Each chunk is cut from the source, its chars are XORed, and it is stored in order; the
        // first chunk length is the literal, later ones come from the source.
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 14;
        int pos = -1;

        while (true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; ++j)
            {
                int mask;

                switch (j % 7)
                {
                    case 0:
                        mask = 93;
                        break;
                    case 1:
                        mask = 7;
                        break;
                    case 2:
                        mask = 49;
                        break;
                    case 3:
                        mask = 78;
                        break;
                    case 4:
                        mask = 90;
                        break;
                    case 5:
                        mask = 123;
                        break;
                    default:
                        mask = 63;
                        break;
                }

                // The XOR key combines a fixed constant with a mask that repeats every seven
                // characters, so chars at positions 0 and 7 use the same mask.
                chars[j] = (char)(chars[j] ^ (54 ^ mask));
            }

            decoded[count++] = new String(chars).intern();

            // The char just past a chunk holds the next chunk's length, and the pos++ at the loop
            // head steps over it.
            if ((pos += chunkLength) < dataLength)
            {
                chunkLength = data.charAt(pos);
            }
            else
            {
                names = decoded;
                break;
            }
        }
    }
}
