/*
 * Holds a BlockPos and a Direction and manages a static flag that class loading sets to true. Each
 * construction inverts that flag when Entity2.getStrings() returns non-null and otherwise leaves
 * it unchanged.
 */
package net;

public class InitGuard {
   public BlockPos handler;
   public Direction config;
   private static boolean initialized;

   public InitGuard(BlockPos handler, Direction config) {
      super();
      boolean initial = isInitialized();
      this.handler = handler;
      this.config = config;
      boolean previous = initial;
      if (Entity2.getStrings() != null) {
         setInitialized(!previous);
      }

   }

   public static void setInitialized(boolean initialized) {
      InitGuard.initialized = initialized;
   }

   public static boolean isInitialized() {
      return initialized;
   }

   public static boolean isUninitialized() {
      boolean current = isInitialized();
      return !current;
   }

   static {
      if (!isInitialized()) {
         setInitialized(true);
      }

   }
}
