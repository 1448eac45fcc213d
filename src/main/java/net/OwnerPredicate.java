package net;

import com.google.common.base.Predicate;

class OwnerPredicate implements Predicate<Entity2> {
    final Source2 source;
    final Direction facing;

    OwnerPredicate(Source2 source, Direction facing) {
        this.source = source;
        this.facing = facing;
    }

    @Override
    public boolean apply(Entity2 entity) {
        return (Strings2.getKey() == null || entity != null) && entity.getHorizontalFacing() == this.facing;
    }
}
