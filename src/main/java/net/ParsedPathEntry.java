/*
 * Builds ResourceBase entries from paths that match a regular expression compiled from the class's
 * string table. parse checks the whole path against that pattern and fills the new entry from its
 * three capture groups. It returns an unlocked entry, or null when the path fails to match or the
 * first group is empty. matches3 applies the same pattern to a string and then tests that string's
 * first group against the entry's own regex.
 */
package net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParsedPathEntry extends ResourceBase
{
    private static final Pattern pattern;
    private static final String[] STRINGS;

    // Decodes the packed string table.
    static {
        final String[] strings = new String[5];
        final int[] mask = { 106, 47, 35, 46, 127, 121, 93 };
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 3;
        int index = -1;
        int key = 93;
        boolean lastSegment = false;
        while (true) {
            ++index;
            final char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                chars[i] = (char)(chars[i] ^ (key ^ mask[i % 7]));
            }
            strings[count++] = new String(chars).intern();
            index += chunkLength;
            if (index < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            if (lastSegment) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 19;
            index = -1;
            key = 122;
            lastSegment = true;
        }
        STRINGS = strings;
        // This line has to follow the assignment of STRINGS, because the pattern text is read from
        // the table.
        pattern = Pattern.compile(STRINGS[1]);
    }

    public ParsedPathEntry(final String id, final String pathArg, final String tip, final String author) {
        super(id, pathArg, tip, author);
    }

    @Override
    public String describe() {
        // Joins string-table fragments with the regex and with the label, which appears twice.
        return STRINGS[2] + this.getRegex() + STRINGS[0] + this.getLabel() + STRINGS[3] + this.getLabel();
    }

    /**
     * Group 1 becomes the first constructor argument, group 3 the second and group 2 the third.
     * The last argument is patrolPath with the table's prefix removed by PathJoiner.removePrefix.
     */
    public static CyclingOption parse(final String imageMapPath, final String patrolPath) {
        final Matcher m = ParsedPathEntry.pattern.matcher(imageMapPath);
        if (!m.matches()) {
            return null;
        }
        final String name = m.group(1);
        final String value = m.group(2);
        final String arg = m.group(3);
        if (name == null || name.length() <= 0) {
            return null;
        }
        final String path = PathJoiner.removePrefix(patrolPath, STRINGS[4]);
        final CyclingOption pe = new ParsedPathEntry(name, arg, value, path);
        pe.setLocked(false);
        return pe;
    }

    @Override
    public boolean matches3(final String par1Str) {
        final Matcher m = ParsedPathEntry.pattern.matcher(par1Str);
        // The whole string must match the pattern before group(1) is read, and the group must then
        // match getRegex() in full; a substring match is not enough.
        return m.matches() && m.group(1).matches(this.getRegex());
    }

    @Override
    public boolean isHidden() {
        return false;
    }
}
