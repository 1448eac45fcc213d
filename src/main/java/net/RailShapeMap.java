/*
 * Maps each RailDirection ordinal to a shape code. The code is 1 through 6 for the two straight
 * and four ascending constants and stays 0 for every other constant. The table is filled once,
 * when the class loads.
 */
package net;

class RailShapeMap {
    static final int[] shapeOrdinals = new int[RailDirection.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError skips only that one entry.
        try {
            shapeOrdinals[RailDirection.NORTH_SOUTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            shapeOrdinals[RailDirection.EAST_WEST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            shapeOrdinals[RailDirection.ASCENDING_EAST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            shapeOrdinals[RailDirection.ASCENDING_WEST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            shapeOrdinals[RailDirection.ASCENDING_NORTH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            shapeOrdinals[RailDirection.ASCENDING_SOUTH.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
