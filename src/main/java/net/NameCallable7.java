/*
 * Supplies a fixed string through the Callable interface: call ignores the stored Minecraft
 * reference and returns the value that decode computed once when the class loaded.
 */
package net;

import java.util.concurrent.Callable;

class NameCallable7 implements Callable<String>
{
    final Minecraft source;
    private static final String DECODED = decode();

    NameCallable7(Minecraft sourceIn)
    {
        this.source = sourceIn;
    }

    @Override
    public String call() throws Exception
    {
        return DECODED;
    }

    /**
     * Each character is XORed with 14 combined with a mask chosen by its index modulo 7, so index
     * 7 reuses the mask of index 0 (74). The result is interned, so every call returns the same
     * instance.
     */
    private static String decode()
    {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 74;
                    break;

                case 1:
                    mask = 4;
                    break;

                case 2:
                    mask = 111;
                    break;

                case 3:
                    mask = 34;
                    break;

                case 4:
                    mask = 44;
                    break;

                case 5:
                    mask = 120;
                    break;

                default:
                    mask = 37;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (14 ^ mask));
        }

        return new String(chars).intern();
    }
}
