/*
 * Smooths a biome-id grid. Each cell whose opposite neighbours match on an axis takes that shared
 * id. Where both axes match, a seeded random draw picks one of them.
 */
package net;

public class SmoothLayer extends SeedChain {
   public SmoothLayer(long seed, SeedChain source) {
      super(seed);
      this.next = source;
   }

   @Override
   public int[] buildIndices(int areaX, int areaY, int areaWidth, int areaHeight) {
      int parentX = areaX - 1;
      int parentY = areaY - 1;
      int parentWidth = areaWidth + 2;
      // The parent area is one cell wider on every side, so each output cell has all four
      // neighbours; parent rows are parentWidth apart.
      int[] parentIds = this.next.buildIndices(parentX, parentY, parentWidth, areaHeight + 2);
      int[] result = IntArrayPool.obtain(areaWidth * areaHeight);

      for(int y = 0; y < areaHeight; ++y) {
         for(int x = 0; x < areaWidth; ++x) {
            // Output (x,y) maps to parent (x+1,y+1); for (0,0) the centre is parentIds[1 +
            // parentWidth] and the left neighbour is parentIds[parentWidth].
            int left = parentIds[x + 0 + (y + 1) * parentWidth];
            int right = parentIds[x + 2 + (y + 1) * parentWidth];
            int top = parentIds[x + 1 + (y + 0) * parentWidth];
            int bottom = parentIds[x + 1 + (y + 2) * parentWidth];
            int center = parentIds[x + 1 + (y + 1) * parentWidth];
            if(left == right && top == bottom) {
               // Both axes agree: pick one of them at random
               mixPhase((long)(x + areaX), (long)(y + areaY));
               if(this.nextBounded(2) == 0) {
                  center = left;
               } else {
                  center = top;
               }
            } else {
               // Only one axis can match here. If neither matches, the centre keeps its own id.
               if(left == right) {
                  center = left;
               }

               if(top == bottom) {
                  center = top;
               }
            }

            result[x + y * areaWidth] = center;
         }
      }

      return result;
   }
}
