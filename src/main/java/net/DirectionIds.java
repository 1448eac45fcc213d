/*
 * Caches each Direction's index as an int constant, read once when the class initializes, so
 * callers can use plain ints.
 */
package net;

public final class DirectionIds {
   public static final int SOUTH = Direction.SOUTH.getIndex();
   public static final int UP = Direction.UP.getIndex();
   public static final int EAST = Direction.EAST.getIndex();
   public static final int NORTH = Direction.NORTH.getIndex();
   public static final int DOWN = Direction.DOWN.getIndex();
   public static final int WEST = Direction.WEST.getIndex();
}
