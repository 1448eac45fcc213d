/*
 * Maps each Direction's ordinal to a fixed case number, from EAST = 1 through UP = 6, for use in
 * switches. Any direction not listed keeps 0.
 */
package net;

class DirectionSwitchMap {
    static final int[] directionOrdinals = new int[Direction.values().length];

    static {
        // Each assignment has its own try, so a missing enum constant skips only that entry and
        // the others still fill.
        try {
            directionOrdinals[Direction.EAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.WEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.SOUTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.NORTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.DOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            directionOrdinals[Direction.UP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
