/*
 * Accepts an entity only when it is an instance of EntitySelectors; a null input is rejected.
 */
package net;

import com.google.common.base.Predicate;

final class InstanceOfFilter implements Predicate<Entity2> {
    @Override
    public boolean apply(Entity2 magmaCube) {
        return magmaCube instanceof EntitySelectors;
    }
}
