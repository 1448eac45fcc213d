/*
 * Replaces each zero cell whose four direct neighbours are also zero with BIOME_24. Every other
 * cell is copied unchanged.
 */
package net;

public class ZeroNeighborLayer extends SeedChain {
   public ZeroNeighborLayer(long seed, SeedChain source) {
      super(seed);
      this.next = source;
   }

   @Override
   public int[] buildIndices(int areaX, int areaY, int areaWidth, int areaHeight) {
      int parentX = areaX - 1;
      int parentY = areaY - 1;
      int parentWidth = areaWidth + 2;
      // The parent area is padded by one cell on every side so edge cells have neighbours.
      int[] parentIds = this.next.buildIndices(parentX, parentY, parentWidth, areaHeight + 2);
      int[] result = IntArrayPool.obtain(areaWidth * areaHeight);

      for(int y = 0; y < areaHeight; ++y) {
         for(int x = 0; x < areaWidth; ++x) {
            // The stride areaWidth+2 equals parentWidth, so these four reads are the cells above,
            // right, left and below parent (x+1,y+1).
            int top = parentIds[x + 1 + (y + 1 - 1) * (areaWidth + 2)];
            int right = parentIds[x + 1 + 1 + (y + 1) * (areaWidth + 2)];
            int left = parentIds[x + 1 - 1 + (y + 1) * (areaWidth + 2)];
            int bottom = parentIds[x + 1 + (y + 1 + 1) * (areaWidth + 2)];
            int center = parentIds[x + 1 + (y + 1) * parentWidth];
            // Only the four direct neighbours are counted, so the value ranges from 0 to 4.
            int zeroCount = 0;
            if(top == 0) {
               ++zeroCount;
            }

            if(right == 0) {
               ++zeroCount;
            }

            if(left == 0) {
               ++zeroCount;
            }

            if(bottom == 0) {
               ++zeroCount;
            }

            // A zero cell whose four neighbours are all zero is replaced
            if(center == 0 && zeroCount > 3) {
               result[x + y * areaWidth] = Biome.BIOME_24.biomeId;
            } else {
               // A zero cell with only three zero neighbours stays 0, and non-zero cells are
               // copied as they are.
               result[x + y * areaWidth] = center;
            }
         }
      }

      return result;
   }
}
