package net;

import com.google.common.base.Predicate;

/** Living entities that neither ride nor are ridden. */
final class EntityCondition implements Predicate<Entity2> {
    @Override
    public boolean apply(Entity2 entity) {
        return entity.isEntityAlive() && entity.riddenByEntity == null && entity.ridingEntity == null;
    }
}
