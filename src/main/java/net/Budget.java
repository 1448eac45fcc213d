/*
 * Tracks a running total against a fixed limit and throws once the total passes it. consume adds
 * one eighth of each amount, so the limit is counted in eighths of what callers pass. The static
 * block builds the two message fragments used in the exception, then creates UNLIMITED as an
 * UnlimitedBudget, whose consume does nothing.
 */
package net;

public class Budget
{
    public static final Budget UNLIMITED;
    private final long limit;
    /**
     * Accumulated across every consume call on this instance and never reset.
     */
    private long used;
    private static final String[] strings;
    
    public Budget(final long limit) {
        this.limit = limit;
    }
    
    public void consume(final long amount) {
        // Integer division drops each call's remainder: an amount of 7 adds nothing and 15 adds 1,
        // so many small calls count for less than one large call of the same total.
        this.used += amount / 8L;
        // Reaching the limit exactly is still allowed; after the throw, used keeps the over-limit
        // value.
        if (this.used > this.limit) {
            throw new RuntimeException(Budget.strings[1] + this.used + Budget.strings[0] + this.limit);
        }
    }
    
    static {
        // The packed text holds the fragments one after another; every fragment after the first is preceded by its length
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int length = packed.length();
        // Only the first fragment's length is fixed; each later length is read from the character
        // that follows the previous fragment.
        int chunkLength = 25;
        int offset = -1;
        while (true) {
            // Pre-incrementing steps over each length character, and starting at -1 makes the
            // first fragment begin at index 0.
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                // The position key repeats every 7 characters and restarts with each fragment.
                switch (i % 7) {
                    case 0: {
                        key = 56;
                        break;
                    }
                    case 1: {
                        key = 57;
                        break;
                    }
                    case 2: {
                        key = 47;
                        break;
                    }
                    case 3: {
                        key = 120;
                        break;
                    }
                    case 4: {
                        key = 89;
                        break;
                    }
                    case 5: {
                        key = 53;
                        break;
                    }
                    default: {
                        key = 69;
                        break;
                    }
                }
                // XOR with 17 combined with the position key; XOR undoes itself, so applying the
                // same step twice gives back the input.
                chars[i] = (char)(chars[i] ^ (17 ^ key));
            }
            // Fragments are stored in the order they appear; the exception message uses index 1
            // before index 0.
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
        // Assigned after strings is set; its consume ignores every amount, so it never throws.
        UNLIMITED = new UnlimitedBudget(0L);
    }
}
