/*
 * Formats an integer count as text. It scales the count down by 100 and, for large values, by a
 * further 1000, then picks one of three decoded suffixes for the chosen scale. The static block
 * fills the suffix table at class load, before translate can run.
 */
package net;

final class PercentFormatter implements IdTranslator
{
    private static final String[] suffixes;
    
    @Override
    public String translate(final int n) {
        // Examples with a null guard table: 120000 gives 1200 and 1.2, so the larger scale wins
        // with suffixes[1]. 80 gives 0.8 and uses suffixes[0]. 30 gives 0.3, below both
        // thresholds, so the raw 30 is printed with suffixes[2].
        final double scaled = n / 100.0;
        final String[] guards = Achievement.getGuardStates();
        final double n2 = scaled / 1000.0;
        if (guards == null && n2 > 0.5) {
            return String.valueOf(Achievement.getNumberFormat().format(n2)) + PercentFormatter.suffixes[" ".length()];
        }
        // With a guard table present, the first branch is skipped and this test uses the larger
        // scale instead, so 120000 prints 1200 formatted with suffixes[0].
        if (guards == null ? scaled > 0.5 : n2 > 0.5) {
            return String.valueOf(Achievement.getNumberFormat().format(scaled)) + PercentFormatter.suffixes["".length()];
        }
        // Small values keep the unscaled integer rather than a formatted decimal.
        return String.valueOf(n) + PercentFormatter.suffixes["  ".length()];
    }
    
    static {
        // Decodes the packed suffix table.
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        // Same chunked layout as the other tables: the first chunk has length 2, and later lengths
        // are read from the text.
        int chunkLength = 2;
        int offset = -1;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; ++k) {
                final int mask;
                switch (k % 7) {
                    case 0: {
                        mask = 18;
                        break;
                    }
                    case 1: {
                        mask = 39;
                        break;
                    }
                    case 2: {
                        mask = 10;
                        break;
                    }
                    case 3: {
                        mask = 94;
                        break;
                    }
                    case 4: {
                        mask = 39;
                        break;
                    }
                    case 5: {
                        mask = 113;
                        break;
                    }
                    default: {
                        mask = 116;
                        break;
                    }
                }
                // The key here is 84 combined with the position's mask.
                chars[k] = (char)(chars[k] ^ (84 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        suffixes = decoded;
    }
}
