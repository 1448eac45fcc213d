/*
 * Forwards each evaluate call to a ColorMap fetched from BiomeColorizer. When the runtime mode is
 * 0 and no map is available, it returns the fog colour from ColorLookup2 instead, and isValid
 * reports true exactly while no such map exists.
 */
package net;

final class DelegatingHandler implements ChunkSelector {
   @Override
   public int evaluate(WorldAccessor world, BlockPos pos) {
      int mode = RuntimeState.getMode();
      ColorMap delegate;
      try {
         delegate = BiomeColorizer.getSecondaryFont();
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }

      // In mode 0 a missing map falls back to the fog colour; otherwise the map is fetched a
      // second time before it is used.
      if(mode == 0) {
         if(delegate == null) {
            return ColorLookup2.getFogColor();
         }

         delegate = BiomeColorizer.getSecondaryFont();
      }

      return delegate.evaluate(world, pos);
   }

   @Override
   public boolean isValid() {
      try {
         return BiomeColorizer.getSecondaryFont() == null;
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }
   
   
   /**
    * Returns the exception unchanged so callers can write throw rethrow(e).
    */
   private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }
}
