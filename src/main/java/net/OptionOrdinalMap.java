/*
 * Builds a table that maps ButtonKind constants, by ordinal, to the fixed numbers 1 to 14 for the
 * fourteen constants listed, leaving every other slot at 0. Each store sits in its own try, so a
 * NoSuchFieldError for one constant leaves that slot at 0 and the remaining stores still run.
 */
package net;

class OptionOrdinalMap {
   /**
    * Sized from values() so every ordinal has a slot; for example
    * ORDINAL_MAP[TEX_MAG_FIL_N.ordinal()] reads 12 and an unlisted constant reads 0.
    */
   static final int[] ORDINAL_MAP = new int[ButtonKind.values().length];

   static {
      try {
         ORDINAL_MAP[ButtonKind.ANTIALIASING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.NORMAL_MAP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.SPECULAR_MAP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.RENDER_RES_MUL.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.SHADOW_RES_MUL.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.HAND_DEPTH_MUL.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.CLOUD_SHADOW.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.OLD_HAND_LIGHT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.OLD_LIGHTING.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.TWEAK_BLOCK_DAMAGE.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.TEX_MIN_FIL_B.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.TEX_MAG_FIL_N.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.TEX_MAG_FIL_S.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ORDINAL_MAP[ButtonKind.SHADOW_CLIP_FRUSTRUM.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
