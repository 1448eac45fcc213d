/*
 * Guava predicate that keeps only entities whose isEntityAlive check returns true.
 */
package net;

import com.google.common.base.Predicate;

final class EntityFilter implements Predicate<Entity2> {
    @Override
    public boolean apply(Entity2 entity) {
        return entity.isEntityAlive();
    }
}
