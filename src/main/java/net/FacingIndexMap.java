/*
 * Keeps a lookup table, filled once when the class loads, that maps a Direction constant's ordinal
 * to a case number from 1 to 6.
 */
package net;

// maps Direction ordinals to switch case numbers
class FacingIndexMap {

    /**
     * The array is sized from the enum at run time, so any constant not assigned below keeps the
     * default 0.
     */
    static final int[] switchMap = new int[Direction.values().length];

    static {
        // Each assignment has its own try, so a constant that is absent at run time throws
        // NoSuchFieldError and skips only its own entry.
        try {
            switchMap[Direction.DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[Direction.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[Direction.EAST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[Direction.WEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[Direction.NORTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[Direction.SOUTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
