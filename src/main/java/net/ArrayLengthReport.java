package net;

import java.util.concurrent.Callable;

class ArrayLengthReport implements Callable<String>
{
    final int[][] arrays;
    final AnimatedSprite source;

    ArrayLengthReport(final AnimatedSprite source, final int[][] arrays) {
        this.source = source;
        this.arrays = arrays;
    }
    
    @Override
    public String call() throws Exception {
        final Entity2[] controlFlags = TextureManager.getControlFlags();
        final StringBuilder sb = new StringBuilder();
        int[][] arrays;
        for (int length = (arrays = this.arrays).length, j = "".length(); j < length; ++j) {
            if (controlFlags != null) {
                break;
            }
            final int[] array = arrays[j];
            if (sb.length() > 0) {
                sb.append(ArrayLengthReport.strings[" ".length()]);
            }
            sb.append((array != null) ? array.length : ArrayLengthReport.strings["  ".length()]);
        }
        return sb.toString();
    }
    
    private static final String[] strings;
    private static final String label;
    
    static {
        // strings are stored as length-prefixed chunks, each XOR-masked per position
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        while (true) {
            ++pos;
            final char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; ++k) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 103;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    case 4:
                        mask = 105;
                        break;
                    case 5:
                        mask = 12;
                        break;
                    default:
                        mask = 17;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (115 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        strings = decoded;
        label = strings[0];
    }
    
    private static Exception unwrap(final Exception e) {
        return e;
    }
}
