/*
 * Copies the parent grid cell for cell, turning a few BIOME_1 cells into the id plus 128 variant.
 * Each cell's random draw follows mixPhase with that cell's world coordinates.
 */
package net;

public class SmoothingLayer extends SeedChain {
   public SmoothingLayer(long seed, SeedChain parent) {
      super(seed);
      this.next = parent;
   }

   @Override
   public int[] buildIndices(int x, int z, int width, int depth) {
      int[] parentValues = this.next.buildIndices(x - 1, z - 1, width + 2, depth + 2);
      int[] result = IntArrayPool.obtain(width * depth);

      for (int row = 0; row < depth; ++row) {
         for (int col = 0; col < width; ++col) {
            this.mixPhase((long)(col + x), (long)(row + z));
            // The parent area carries a one-cell border, so cell (col,row) sits at (col+1,row+1)
            // in rows of width+2; col=0,row=0 reads index width+3.
            int value = parentValues[col + 1 + (row + 1) * (width + 2)];
            // One cell in 57 turns the marked biome into its +128 variant.
            if (this.nextBounded(57) == 0) {
               if (value == Biome.BIOME_1.biomeId) {
                  result[col + row * width] = Biome.BIOME_1.biomeId + 128;
               } else {
                  result[col + row * width] = value;
               }
            } else {
               result[col + row * width] = value;
            }
         }
      }

      return result;
   }
}
