/*
 * Accepts every direction except DOWN; a null argument also passes.
 */
package net;

import com.google.common.base.Predicate;

final class NotDownPredicate implements Predicate<Direction>
{
    @Override
    public boolean apply(final Direction direction) {
        return direction != Direction.DOWN;
    }
}
