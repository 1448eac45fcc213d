package net;

/**
 * Grows and erodes the land of the continent map (0 ocean, other values land): an ocean cell with
 * land at a corner may take the value of one such corner, a land cell with ocean at a corner may
 * sink; icy land (4) does not sink.
 */
public class OffsetNode extends SeedChain {
   public OffsetNode(long seed, SeedChain parent) {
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
            int[] corners = new int[]{parent[col + row * parentWidth], parent[col + 2 + row * parentWidth], parent[col + (row + 2) * parentWidth], parent[col + 2 + (row + 2) * parentWidth]};
            int centre = parent[col + 1 + (row + 1) * parentWidth];
            this.mixPhase((long)(col + x), (long)(row + z));
            int value = centre;

            if (centre == 0) {
               int chosen = 0;
               int landCorners = 0;

               for (int corner : corners) {
                  // each land corner has the same chance of being the one copied
                  if (corner != 0 && this.nextBounded(++landCorners) == 0) {
                     chosen = corner;
                  }
               }

               if (landCorners > 0 && this.nextBounded(3) == 0) {
                  value = chosen;
               }
            } else if (centre != 4) {
               for (int corner : corners) {
                  if (corner == 0) {
                     value = this.nextBounded(5) == 0 ? 0 : centre;
                     break;
                  }
               }
            }

            result[col + row * width] = value;
         }
      }

      return result;
   }
}
