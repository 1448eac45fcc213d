/*
 * Accepts an entry when the low bit of its metadata is set, or, when Strings2.getDebugTag()
 * returns non-null, only when metadata is below 4.
 */
package net;

import com.google.common.base.Predicate;

final class ProtocolVersionPredicate implements Predicate<Strings2> {
    @Override
    public boolean apply(Strings2 entry) {
        String tag = Strings2.getDebugTag();
        int version = entry.getMetadata();
        if (tag != null) {
            version = version < 4 ? 1 : 0;
        }

        return (version & 1) != 0;
    }
}
