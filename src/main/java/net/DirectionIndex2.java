/*
 * Maps each Direction ordinal to a fixed case number from 1 to 6; an ordinal that is not listed
 * stays 0.
 */
package net;

class DirectionIndex2 {
   static final int[] indexByDirection = new int[Direction.values().length];

   static {
      // Each entry is guarded on its own, so a constant missing at runtime leaves only its own
      // slot at 0.
      try {
         indexByDirection[Direction.EAST.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexByDirection[Direction.WEST.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexByDirection[Direction.SOUTH.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexByDirection[Direction.NORTH.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexByDirection[Direction.UP.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexByDirection[Direction.DOWN.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
   }
}
