package net;

import com.google.common.base.Predicate;

import java.util.Locale;

public enum Axis implements Named, Predicate<Direction> {
    X("x", false),
    Y("y", true),
    Z("z", false);

    private final String name;
    private final boolean vertical;

    Axis(String name, boolean vertical) {
        this.name = name;
        this.vertical = vertical;
    }

    public static Axis byName(String name) {
        if (name != null) {
            for (Axis axis : values()) {
                if (axis.name.equals(name.toLowerCase(Locale.ROOT))) {
                    return axis;
                }
            }
        }
        return null;
    }

    public boolean isVertical() {
        return this.vertical;
    }

    public boolean isHorizontal() {
        return !this.vertical;
    }

    @Override
    public boolean apply(Direction direction) {
        return direction != null && direction.getAxis() == this;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
