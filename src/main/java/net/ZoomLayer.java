/*
 * Builds a grid of values from the parent layer. Cells whose parent value is 0 stay 0, and every
 * other cell is replaced by 4, 3 or 1, chosen from a draw of nextBounded(6). The result array
 * comes from IntArrayPool.
 */
package net;

public class ZoomLayer extends SeedChain {
   public ZoomLayer(long seedModifier, SeedChain parent) {
      super(seedModifier);
      this.next = parent;
   }

   @Override
   public int[] buildIndices(int posX, int posY, int sizeX, int sizeY) {
      // The parent is asked for a one-cell border on every side, although only the centre cell of
      // each neighbourhood is read.
      int i1 = posX - 1;
      int j1 = posY - 1;
      int k1 = sizeX + 2;
      int l1 = sizeY + 2;
      int[] parent = this.next.buildIndices(i1, j1, k1, l1);
      int[] result = IntArrayPool.obtain(sizeX * sizeY);

      for(int i2 = 0; i2 < sizeY; ++i2) {
         for(int j2 = 0; j2 < sizeX; ++j2) {
            this.mixPhase((long)(j2 + posX), (long)(i2 + posY));
            // The +1 offsets skip the border. For output (0,0) with sizeX 4, the parent row width
            // is 6, so the index is 1 + 1*6 = 7, which is the cell at (posX, posY).
            int k2 = parent[j2 + 1 + (i2 + 1) * k1];
            if (k2 != 0) {
               // 0 -> 4, 1 -> 3, anything else -> 1
               k2 = this.nextBounded(6);
               if (k2 == 0) {
                  k2 = 4;
               } else if (k2 <= 1) {
                  k2 = 3;
               } else {
                  k2 = 1;
               }

               result[j2 + i2 * sizeX] = k2;
            } else {
               result[j2 + i2 * sizeX] = 0;
            }
         }
      }

      return result;
   }
}
