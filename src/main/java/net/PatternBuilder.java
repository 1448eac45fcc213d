/*
 * Builds a three-dimensional grid of predicates from layers of equal-sized strings. Each addRow
 * call adds one layer, and define maps characters to predicates. build then replaces every
 * character with its predicate and hands the grid to a new BlockPatternMatcher. When NameTable
 * returns no lookup names, the first layer fixes the row and column counts that later layers must
 * match. In that case, characters used before being defined are stored with a null predicate, and
 * build fails if any remain.
 */
package net;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class PatternBuilder {
    /**
     * Joins the undefined characters into the message of the exception thrown by
     * checkAllCharsDefined.
     */
    private static final Joiner joiner;
    /**
     * One array per addRow call, holding rowCount strings of columnCount characters each.
     */
    private final List<String[]> rows;
    /**
     * A null value marks a character that a layer used but define has not yet supplied.
     */
    private final Map<Character, Predicate<CachedTargetSelector>> predicates;
    /**
     * Set only from the first layer added; every later layer is checked against them.
     */
    private int rowCount;
    private int columnCount;
    private static final String[] strings;

    /**
     * Instances come from builder(). The space entry lets blank cells match anything without a
     * define call.
     */
    private PatternBuilder() {
        rows = Lists.newArrayList();
        predicates = Maps.newHashMap();
        predicates.put(' ', Predicates.alwaysTrue());
    }

    public PatternBuilder addRow(String... pattern) {
        String[] lookupNames = NameTable.getLookupNames();
        boolean emptyPattern = ArrayUtils.isEmpty(pattern);
        if (lookupNames == null) {
            // An empty layer or an empty first string would leave the grid dimensions undefined,
            // so it is rejected.
            if (emptyPattern || StringUtils.isEmpty(pattern[0])) {
                throw new IllegalArgumentException(strings[5]);
            }
        }

        if (lookupNames == null) {
            // Only the first layer sets the dimensions. For example, {"ab","cd","ef"} gives
            // rowCount 3 and columnCount 2.
            if (rows.isEmpty()) {
                rowCount = pattern.length;
                columnCount = pattern[0].length();
            }
        }

        // with lookup names present the emptiness flag is compared instead of the length
        int patternRows = lookupNames == null ? pattern.length : (emptyPattern ? 1 : 0);
        if (patternRows != rowCount) {
            throw new IllegalArgumentException(strings[3] + rowCount + strings[1] + pattern.length + "");
        }

        for (String string : pattern) {
            if (lookupNames == null) {
                // Every string in the layer must be exactly as wide as the first layer's strings.
                if (string.length() != columnCount) {
                    throw new IllegalArgumentException(strings[6] + columnCount + strings[4] + string.length() + "");
                }
            }

            for (char c : string.toCharArray()) {
                if (lookupNames == null) {
                    // Testing containsKey keeps predicates that are already defined, so define may
                    // come before or after addRow.
                    if (!predicates.containsKey(c)) {
                        predicates.put(c, null);
                    }
                }
            }

            if (lookupNames != null) {
                break;
            }
        }

        rows.add(pattern);
        if (Entity2.getFlags() != null) {
            NameTable.setLookupNames(new String[2]);
        }

        return this;
    }

    public static PatternBuilder builder() {
        return new PatternBuilder();
    }

    /**
     * Replaces any earlier entry for c, including a null placeholder or the default for space.
     */
    public PatternBuilder define(char c, Predicate<CachedTargetSelector> predicate) {
        predicates.put(c, predicate);
        return this;
    }

    public BlockPatternMatcher build() {
        return new BlockPatternMatcher(toPredicateArray());
    }

    /**
     * Indexes the grid as [layer][row][column]. For example, with layers {"ab","c "}, cell
     * [0][1][0] gets the predicate for 'c' and cell [0][1][1] gets the one for space.
     */
    private Predicate<CachedTargetSelector>[][][] toPredicateArray() {
        checkAllCharsDefined();
        Predicate[][][] predicates1 = (Predicate[][][]) (Predicate[][][]) (Predicate[][][]) Array.newInstance(Predicate.class, new int[]{rows.size(), rowCount, columnCount});
        for (int i = 0; i < rows.size(); i++) {
            for (int j = 0; j < rowCount; j++) {
                for(int k = 0; k < columnCount; k++) {
                    predicates1[i][j][k] = predicates.get(rows.get(i)[j].charAt(k));
                }
            }
        }
        return predicates1;
    }

    private void checkAllCharsDefined() {
        // When lookup names are present, the check returns at the first entry without collecting
        // anything.
        String[] lookupNames = NameTable.getLookupNames();
        List<Character> list = Lists.newArrayList();

        for (Map.Entry<Character, Predicate<CachedTargetSelector>> characterPredicateEntry : predicates.entrySet())
        {
            if (lookupNames != null)
            {
                return;
            }

            if (characterPredicateEntry.getValue() == null)
            {
                list.add(characterPredicateEntry.getKey());
            }
        }

        // Throws IllegalStateException listing every character still mapped to null, so that build
        // does not fill cells with null predicates.
        if (!list.isEmpty())
        {
            throw new IllegalStateException(strings[2] + joiner.join(list) + strings[0]);
        }
    }

    static {
        String[] decoded = new String[7];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\f';
        int pos = -1;
        outer:
        while (true) {
            int key = 49;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int state = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 16;
                            break;
                        case 1:
                            mask = 24;
                            break;
                        case 2:
                            mask = 84;
                            break;
                        case 3:
                            mask = 80;
                            break;
                        case 4:
                            mask = 6;
                            break;
                        case 5:
                            mask = 69;
                            break;
                        default:
                            mask = 120;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                }
                String value = new String(chars).intern();

                switch (state) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }

                        strings = decoded;
                        // The joiner uses an empty separator, so the undefined characters appear
                        // back to back in the message.
                        joiner = Joiner.on("");
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }

                        // switch to the second data block
                        data = "";
                        dataLength = data.length();
                        chunkLength = '\u0017';
                        pos = -1;
                        break;
                }

                key = 31;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                state = 0;
            }
        }
    }
}
