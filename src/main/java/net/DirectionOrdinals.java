/*
 * Maps Direction ordinals to small case numbers: north 1, south 2, west 3, east 4, with every
 * other slot left at 0. Each assignment catches NoSuchFieldError, which leaves that slot at 0.
 */
package net;

class DirectionOrdinals {

   static final int[] switchMap = new int[Direction.values().length];


   static {
      try {
         switchMap[Direction.NORTH.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         switchMap[Direction.SOUTH.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         switchMap[Direction.WEST.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         switchMap[Direction.EAST.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
