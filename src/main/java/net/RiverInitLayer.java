package net;

/**
 * The start of the river map: every land cell gets a random number (2 and up), oceans 0. Zoomed
 * and compared with their neighbours later, the borders between numbers become rivers; the same
 * numbers also decide where hills rise (BiomeSelectLayer).
 */
public class RiverInitLayer extends SeedChain {
   public RiverInitLayer(long seed, SeedChain parent) {
      super(seed);
      this.next = parent;
   }

   @Override
   public int[] buildIndices(int x, int z, int width, int height) {
      int[] parent = this.next.buildIndices(x, z, width, height);
      int[] result = IntArrayPool.obtain(width * height);

      for (int row = 0; row < height; ++row) {
         for (int col = 0; col < width; ++col) {
            this.mixPhase((long)(col + x), (long)(row + z));
            result[col + row * width] = parent[col + row * width] > 0 ? this.nextBounded(299999) + 2 : 0;
         }
      }

      return result;
   }
}
