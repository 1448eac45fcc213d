/*
 * Guava predicate that accepts an Entity2 only while isEntityAlive returns true; the owner field
 * is not consulted.
 */
package net;

import com.google.common.base.Predicate;

class VisibilityPredicate implements Predicate<Entity2>
{
    final Entity3 owner;
    
    VisibilityPredicate(final Entity3 owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean apply(final Entity2 entry) {
        return entry.isEntityAlive();
    }
}
