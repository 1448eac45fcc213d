/*
 * Holds four public BufferSlot fields, each built from a pair of numbers, and a private string
 * that decode computes once when the class loads.
 */
package net;

class ItemTextures
{
    public BufferSlot s = new BufferSlot(8192, 3168);
    public BufferSlot t = new BufferSlot(8193, 3169);
    public BufferSlot r = new BufferSlot(8194, 3170);
    public BufferSlot q = new BufferSlot(8195, 3171);
    private static final String DECODED = decode();

    ItemTextures() {}

    /**
     * Each character is XORed with 104 combined with a mask picked by its index modulo 7, so the
     * masks repeat every seven characters; index 8 uses the same mask as index 1 (17). The result
     * is interned, so equal strings share one instance.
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
                    mask = 80;
                    break;

                case 1:
                    mask = 17;
                    break;

                case 2:
                    mask = 35;
                    break;

                case 3:
                    mask = 120;
                    break;

                case 4:
                    mask = 111;
                    break;

                case 5:
                    mask = 113;
                    break;

                default:
                    mask = 85;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (104 ^ mask));
        }

        return new String(chars).intern();
    }
}
