/*
 * Builds a lookup table from each Direction ordinal to a fixed case number 1 to 6 (DOWN, UP,
 * NORTH, SOUTH, WEST, EAST in that order), for use as switch labels.
 */
package net;

final class DirectionSwitchMap2 {
   static final int[] ordinalToSwitchCase;

   static {
      // Sized to the full enum, so any direction not assigned below keeps the default 0.
      ordinalToSwitchCase = new int[Direction.values().length];

      // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves that
      // slot at 0 and the rest still get filled.
      try {
         ordinalToSwitchCase[Direction.DOWN.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalToSwitchCase[Direction.UP.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalToSwitchCase[Direction.NORTH.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalToSwitchCase[Direction.SOUTH.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalToSwitchCase[Direction.WEST.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalToSwitchCase[Direction.EAST.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
