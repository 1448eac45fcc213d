package net;

/**
 * Breaks up wide oceans in the continent map: an ocean cell whose four neighbours are ocean too
 * becomes land half of the time.
 */
public class RiverLayer extends SeedChain {
   public RiverLayer(long seed, SeedChain parent) {
      super(seed);
      this.next = parent;
   }

   @Override
   public int[] buildIndices(int x, int z, int width, int height) {
      int parentWidth = width + 2;
      int[] parent = this.next.buildIndices(x - 1, z - 1, parentWidth, height + 2);
      int[] result = IntArrayPool.obtain(width * height);

      for (int row = 0; row < height; ++row) {
         for (int col = 0; col < width; ++col) {
            int centre = parent[col + 1 + (row + 1) * parentWidth];
            int north = parent[col + 1 + row * parentWidth];
            int south = parent[col + 1 + (row + 2) * parentWidth];
            int west = parent[col + (row + 1) * parentWidth];
            int east = parent[col + 2 + (row + 1) * parentWidth];
            this.mixPhase((long)(col + x), (long)(row + z));
            result[col + row * width] = centre == 0 && north == 0 && south == 0 && west == 0 && east == 0 && this.nextBounded(2) == 0 ? 1 : centre;
         }
      }

      return result;
   }
}
