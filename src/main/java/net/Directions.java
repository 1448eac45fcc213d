package net;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.Random;

public enum Directions implements Predicate<Direction>, Iterable<Direction> {
    HORIZONTAL,
    VERTICAL;

    public Direction[] facings() {
        switch (this) {
            case HORIZONTAL: return new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
            case VERTICAL: return new Direction[] {Direction.UP, Direction.DOWN};
            default: throw new IllegalStateException("No facings for " + this);
        }
    }

    public Direction random(Random random) {
        Direction[] facings = this.facings();
        return facings[random.nextInt(facings.length)];
    }

    @Override
    public boolean apply(Direction direction) {
        return direction != null && direction.getAxis().isVertical() == (this == VERTICAL);
    }

    @Override
    public Iterator<Direction> iterator() {
        return Iterators.forArray(this.facings());
    }
}
