/*
 * Builds one constant string at class load by XOR-transforming each character of a stored literal,
 * then exposes it through getValue. The result has the same length as the literal.
 */
package net;

public class StringHolder
{
    private static final String value;

    // Decodes the stored string
    static
    {
        String string = "";
        char[] chars = string.toCharArray();
        int i1 = 0;

        while (i1 < chars.length)
        {
            char c = chars[i1];
            // Each character is XORed with a fixed value, then with one of seven values chosen by
            // its index modulo 7, so the key repeats every seven characters.
            c ^= 42;

            switch (i1 % 7)
            {
                case 0:
                {
                    c ^= 'N';
                    break;
                }

                case 1:
                {
                    c ^= 'r';
                    break;
                }

                case 2:
                {
                    c ^= 'E';
                    break;
                }

                case 3:
                {
                    c ^= '>';
                    break;
                }

                case 4:
                {
                    c ^= 'V';
                    break;
                }

                case 5:
                {
                    c ^= 22;
                    break;
                }

                default:
                {
                    c ^= 127;
                    break;
                }
            }

            chars[i1] = c;
            i1++;
        }

        // Interned so that equal strings share one instance.
        String s = (new String(chars)).intern();
        value = s;
    }

    public static String getValue() {return value;}
}
