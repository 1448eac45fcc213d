/*
 * Predicate over counters that tests whether a counter's name starts with a prefix decoded at
 * class load. apply casts its argument to Counter and delegates to matches. A table from DrawUtil
 * flips the sense of the test.
 */
package net;

import com.google.common.base.Predicate;

class StartsWithPredicate implements Predicate
{
    final GameClock owner;
    private static final String text;
    
    StartsWithPredicate(final GameClock owner) {
        this.owner = owner;
    }
    
    public boolean matches(final Counter counter) {
        final String[] strings = DrawUtil.getStrings();
        String name = counter.getName();
        // With the table present, a null name fails and any other result is inverted. With it
        // absent, the name is not checked for null, so each counter must have one.
        if (strings != null) {
            if (name == null) {
                return false;
            }
            name = counter.getName();
        }
        // Example: with prefix "ab" and name "abc", the result is true without the table and false
        // with it; the name "xy" gives the opposite.
        final boolean startsWith = name.startsWith(StartsWithPredicate.text);
        if (strings == null) {
            return startsWith;
        }
        return !startsWith;
    }
    
    @Override
    public boolean apply(final Object o) {
        // An argument that is not a Counter throws ClassCastException.
        return this.matches((Counter)o);
    }
    
    static {
        // Decodes the prefix checked by the predicate.
        final char[] chars = "".toCharArray();
        for (int k = 0; k < chars.length; ++k) {
            final int mask;
            switch (k % 7) {
                case 0: {
                    mask = 36;
                    break;
                }
                case 1: {
                    mask = 122;
                    break;
                }
                case 2: {
                    mask = 87;
                    break;
                }
                case 3: {
                    mask = 15;
                    break;
                }
                case 4: {
                    mask = 41;
                    break;
                }
                case 5: {
                    mask = 117;
                    break;
                }
                default: {
                    mask = 28;
                    break;
                }
            }
            // Each character is XORed with 51 combined with its position's mask; the whole literal
            // is one string, without chunk lengths.
            chars[k] = (char)(chars[k] ^ (51 ^ mask));
        }
        text = new String(chars).intern();
    }
}
