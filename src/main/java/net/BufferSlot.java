/*
 * Holds a GlCapability built from the second constructor argument, an integer coord taken from the
 * first argument, and a mode that starts at -1.
 */
package net;

class BufferSlot
{
    public GlCapability capability;
    /**
     * Starts at -1; nothing in this class assigns it afterwards.
     */
    public int mode = -1;
    public int coord;

    public BufferSlot(int capacity, int sizeIn)
    {
        // The parameter named capacity is what ends up in coord.
        this.coord = capacity;
        this.capability = new GlCapability(sizeIn);
    }

    private static final String label;

    // Decodes the packed label
    static {
        // Each character is XORed with a key made from a value chosen by its index mod 7 and a
        // fixed constant, then the result is interned into label.
        char[] chars = "".toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 85;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 106;
                    break;
                case 3:
                    mask = 87;
                    break;
                case 4:
                    mask = 126;
                    break;
                case 5:
                    mask = 118;
                    break;
                default:
                    mask = 114;
            }

            chars[index] = (char) (chars[index] ^ (71 ^ mask));
        }

        label = (new String(chars)).intern();
    }
}
