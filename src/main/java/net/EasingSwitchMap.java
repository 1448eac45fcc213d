/*
 * Gives each EasingType a case number by ordinal, from LINEAR as 1 to EASE_IN_OUT as 4; any
 * constant that is not set stays 0.
 */
package net;

class EasingSwitchMap {
   static final int[] easingOrdinals = new int[EasingType.values().length];

   static {
      // Catching NoSuchFieldError lets the remaining entries still fill when one constant is
      // absent at run time.
      try {
         easingOrdinals[EasingType.LINEAR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         easingOrdinals[EasingType.EASE_IN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         easingOrdinals[EasingType.EASE_OUT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         easingOrdinals[EasingType.EASE_IN_OUT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
