/*
 * Ranks EntryInfo objects for sorting, reading a mode code from Flags on every call. In a nonzero
 * mode entries go by ascending order, then descending score, then name, then label. In mode 0,
 * entries with equal order are ranked by name alone, so the label is never consulted.
 */
package net;

import java.util.Comparator;

final class EntryComparator implements Comparator
{
    @Override
    public int compare(final Object o, final Object o2) {
        final int mode = Flags.getModeCode();
        final EntryInfo entryInfo = (EntryInfo)o;
        final EntryInfo entryInfo2 = (EntryInfo)o2;
        try {
            if (mode != 0 && entryInfo.order != entryInfo2.order) {
                return entryInfo.order - entryInfo2.order;
            }
        }
        catch (WrappedException e) {
            throw rethrow(e);
        }
        // in mode 0 a differing order is ranked by score, otherwise the name decides
        try {
            if (mode == 0 ? entryInfo.order != entryInfo2.order : entryInfo.score != entryInfo2.score) {
                // Subtracting the first score from the second puts higher scores first: scores 5
                // and 9 give 4, so the 9 sorts ahead.
                return entryInfo2.score - entryInfo.score;
            }
        }
        catch (WrappedException e) {
            throw rethrow(e);
        }
        try {
            if (mode == 0 || !entryInfo.name.equals(entryInfo2.name)) {
                return entryInfo.name.compareTo(entryInfo2.name);
            }
        }
        catch (WrappedException e) {
            throw rethrow(e);
        }
        // Reached only in a nonzero mode, when order, score and name all match.
        return entryInfo.label.compareTo(entryInfo2.label);
    }

    private static WrappedException rethrow(final WrappedException ex) {
        return ex;
    }
}
