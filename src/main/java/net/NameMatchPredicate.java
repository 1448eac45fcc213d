package net;

import com.google.common.base.Predicate;

/**
 * Predicate that matches an entity by its name. While a cache is present,
 * the result is inverted when {@code invert} is set.
 */
final class NameMatchPredicate implements Predicate<Entity2> {
    
    final String name;
    final boolean invert;
    
    NameMatchPredicate(String name, boolean test) {
        this.name = name;
        this.invert = test;
    }
    
    @Override
    public boolean apply(Entity2 entity) {
        if (FormattedException.getCache() != null) {
            boolean result = entity.getName().equals(name);
            result = result != invert;
            return result;
        }
        boolean result = entity.getName().equals(name);
        return result;
        
    }
}
