/*
 * A second named scale variant whose two labels are read from a table filled by the static
 * initializer: the first entry serves getLabel and the second serves getLabelWithSuffix.
 */
package net;

final class LabelledEnumSecond extends NamedScale {
    private static final String[] names;

    LabelledEnumSecond(String name, float minValue, float maxValue) {
        super(name, minValue, maxValue);
    }

    @Override
    public String getLabel() {
        return names[0];
    }

    @Override
    public String getLabelWithSuffix() {
        return names[1];
    }

    // Decodes the string table.
    static {
        // Entries are stored in decode order. names is assigned only after the last chunk, so
        // label calls see the full table.
        String[] decoded = new String[2];
        int count = 0;
        String blob = "";
        int len = "".length();
        char chunkLength = '\u0011';
        int blockStart = -1;

        decode:
        while (true) {
            ++blockStart;
            // Each chunk spans chunkLength chars after its length char; the first length is set
            // directly rather than read.
            char[] chars = blob.substring(blockStart, blockStart + chunkLength).toCharArray();
            int key = 32;
            int pos = 0;

            while (true) {
                if (chars.length <= pos) {
                    decoded[count++] = (new String(chars)).intern();
                    // Moves past the finished chunk; if input remains, the char found there gives
                    // the next chunk's length.
                    if ((blockStart += chunkLength) < len) {
                        chunkLength = blob.charAt(blockStart);
                        break;
                    }

                    names = decoded;
                    break decode;
                }

                int mask;
                // The mask cycles through seven values by position. XOR with key ^ mask is its own
                // inverse, so applying it again restores the char.
                switch (pos % 7) {
                    case 0:
                        mask = 81;
                        break;
                    case 1:
                        mask = 6;
                        break;
                    case 2:
                        mask = 114;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    case 4:
                        mask = 58;
                        break;
                    case 5:
                        mask = 95;
                        break;
                    default:
                        mask = 75;
                }

                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                ++pos;
            }
        }
    }

}
