/*
 * Guava predicate, built with a slime-stone block and a direction, that accepts entities whose
 * horizontal facing equals that direction.
 */
package net;

import com.google.common.base.Predicate;

class OwnerPredicate implements Predicate<Entity2> {
    final BlockSlimeStone source;
    final Direction facing;

    OwnerPredicate(BlockSlimeStone source, Direction facing) {
        this.source = source;
        this.facing = facing;
    }

    @Override
    public boolean apply(Entity2 entity) {
        return (Strings2.getKey() == null || entity != null) && entity.getHorizontalFacing() == this.facing;
    }
}
