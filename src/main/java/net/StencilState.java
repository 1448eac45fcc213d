package net;

/**
 * Holds three int parameters with defaults func 519, ref 0 and mask -1, which has every bit set.
 * Because the no-argument constructor is private, other classes build instances through the
 * constructor taking a ConstructorToken, which ignores its argument.
 */
class StencilState
{
    public int func = 519;
    public int ref = 0;
    public int mask = -1;

    private StencilState() {}

    StencilState(ConstructorToken token) {
        this();
    }

    private static final String label;

    // Decodes the packed label
    static {
        // Each character is XORed with a key made from a value chosen by its index mod 7 and a
        // fixed constant, then interned into label.
        char[] chars = "".toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 15;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 97;
                    break;
                case 4:
                    mask = 95;
                    break;
                case 5:
                    mask = 51;
                    break;
                default:
                    mask = 104;
            }

            chars[index] = (char) (chars[index] ^ (61 ^ mask));
        }

        label = (new String(chars)).intern();
    }
}
