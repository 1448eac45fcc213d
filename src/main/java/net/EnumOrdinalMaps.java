/*
 * Builds lookup tables from enum ordinals to small case numbers, starting at 1, for Axis2 and
 * Strings2. A slot left at 0 means its constant has no case.
 */
package net;

class EnumOrdinalMaps {
   static final int[] woodOrdinals;
   static final int[] axisOrdinals = new int[Axis2.values().length];
   static {
      try {
         axisOrdinals[Axis2.X.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         axisOrdinals[Axis2.Z.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         axisOrdinals[Axis2.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         axisOrdinals[Axis2.Y.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      woodOrdinals = new int[Strings2.values().length];

      try {
         woodOrdinals[Strings2.OAK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         woodOrdinals[Strings2.SPRUCE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         woodOrdinals[Strings2.BIRCH.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         woodOrdinals[Strings2.JUNGLE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

   }

   EnumOrdinalMaps() {
   }
}
