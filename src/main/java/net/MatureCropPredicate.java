/*
 * Tests a Strings2's metadata: with a non-null tag it must be at least 4, otherwise it must be
 * odd.
 */
package net;

import com.google.common.base.Predicate;

final class MatureCropPredicate implements Predicate<Strings2> {
    @Override
    public boolean apply(Strings2 input) {
        String tag = Strings2.getTag();
        return tag != null ? input.getMetadata() >= 4 : (input.getMetadata() & 1) != 0;
    }
}
