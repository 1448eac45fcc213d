/*
 * Accepts only Mob entities: while ReadyTimer reports ready every Mob passes, otherwise only a Mob
 * whose isBreeding() returns true.
 */
package net;

import com.google.common.base.Predicate;

final class PlayerPredicate implements Predicate<Entity2> {
    @Override
    public boolean apply(final Entity2 entityIn) {
        final boolean ready = ReadyTimer.isReady();
        final boolean isMob = entityIn instanceof Mob;
        if (ready) {
            return isMob;
        }
        if (!isMob) {
            return false;
        }
        return ((Mob) entityIn).isBreeding();
    }
}
