/*
 * Tests an entity against scoreboard bounds: each limits entry names an objective and gives an
 * Integer bound, and the entity passes when its score in every named objective lies within that
 * bound. Scores come from the scoreboard of the server's world 0.
 */
package net;

import com.google.common.base.Predicate;

import java.util.Map;
import java.util.Set;

final class EntryMatchPredicate implements Predicate<Entity2>
{
    /**
     * Held as passed in; keys are cast to String and values to Integer, so entries of other types
     * throw ClassCastException.
     */
    final Map limits;
    private static final String keySuffix;
    
    EntryMatchPredicate(final Map limits) {
        this.limits = limits;
    }
    
    @Override
    public boolean apply(final Entity2 entity2) {
        final int[] cache = FormattedException.getCache();
        final Scoreboard board = MinecraftServer.getServer().getWorld(0).getScoreboard();
        for (final Map.Entry entry : (Set<Map.Entry>)this.limits.entrySet()) {
            String substring = (String)entry.getKey();
            boolean b = false;
            final boolean endsWith = substring.endsWith(EntryMatchPredicate.keySuffix);
            if (cache == null) {
                return endsWith;
            }
            // A suffixed key longer than four characters drops its last four to name the objective
            // and becomes a lower bound; shorter suffixed keys stay whole and act as upper bounds.
            if (endsWith && substring.length() > 4) {
                b = true;
                substring = substring.substring(0, substring.length() - 4);
            }
            final ScoreObjective objective = board.getObjective(substring);
            // A missing objective or score fails at once; an empty map skips the loop and passes.
            if (objective == null) {
                return false;
            }
            final String name;
            // Players are scored by name, other entities by their UUID string.
            if (entity2 instanceof Player2) {
                name = entity2.getName();
            }
            else {
                name = entity2.getUniqueID().toString();
            }
            if (!board.hasScore(name, objective)) {
                return false;
            }
            final int value = board.getScore(name, objective).getCount();
            // keys with the suffix give a lower bound, plain keys an upper bound
            if (value < (Integer)entry.getValue()) {
                if (b) {
                    return false;
                }
            }
            else if (value > (Integer)entry.getValue() && !b) {
                return false;
            }
        }
        return true;
    }
    
    static {
        // Builds keySuffix at class load by XOR-ing each character with a key that cycles through
        // seven values.
        final char[] charArray = "".toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n4;
            switch (i % 7) {
                case 0: {
                    n4 = 83;
                    break;
                }
                case 1: {
                    n4 = 93;
                    break;
                }
                case 2: {
                    n4 = 69;
                    break;
                }
                case 3: {
                    n4 = 28;
                    break;
                }
                case 4: {
                    n4 = 77;
                    break;
                }
                case 5: {
                    n4 = 58;
                    break;
                }
                default: {
                    n4 = 97;
                    break;
                }
            }
            charArray[i] = (char)(charArray[i] ^ (17 ^ n4));
        }
        keySuffix = new String(charArray).intern();
    }
}
