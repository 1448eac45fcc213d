/*
 * Enlarges a parent value grid four times in each direction using a jittered nearest-point
 * pattern. buildIndices asks the parent for a quarter-size area with a border. It fills one 4x4
 * block per parent cell, giving each point the value of the nearest of four jittered corners. It
 * then crops the requested window out of that block grid into a second array. Both arrays come
 * from IntArrayPool.
 */
package net;

public class CellularLayer extends SeedChain {
   public CellularLayer(long seed, SeedChain parent) {
      super(seed);
      this.next = parent;
   }

   @Override
   public int[] buildIndices(int x, int z, int width, int depth) {
      // Shifting by two before the quarter-scale division makes the parent window reach the
      // jittered corners around the requested area, and the +2 on parentWidth and parentDepth adds
      // the matching border; for x=10 and width=16 this gives offsetX=8, parentX=2 and
      // parentWidth=6.
      int offsetX = x - 2;
      int offsetZ = z - 2;
      int parentX = offsetX >> 2;
      int parentZ = offsetZ >> 2;
      int parentWidth = (width >> 2) + 2;
      int parentDepth = (depth >> 2) + 2;
      int[] parentValues = this.next.buildIndices(parentX, parentZ, parentWidth, parentDepth);
      // Each of the parentWidth-1 gaps between parent columns expands to four points, so
      // parentWidth=6 gives cellWidth=20.
      int cellWidth = parentWidth - 1 << 2;
      int[] cells = IntArrayPool.obtain(cellWidth * (parentDepth - 1 << 2));

      // Every parent cell becomes a 4x4 block; each point takes the value of the
      // nearest of the four jittered corner points.
      for (int row = 0; row < parentDepth - 1; ++row) {
         int col = 0;
         // The left corner values are read only once per row; every later column takes them from
         // the right corners of the previous step.
         int topLeft = parentValues[col + 0 + (row + 0) * parentWidth];
         int bottomLeft = parentValues[col + 0 + (row + 1) * parentWidth];

         for (; col < parentWidth - 1; ++col) {
            double jitter = 3.6D;
            // Each corner's offsets are drawn right after mixPhase receives that corner's scaled
            // world coordinates, so a corner shared by neighbouring blocks is fed the same
            // position in both.
            this.mixPhase((long)(col + parentX << 2), (long)(row + parentZ << 2));
            // nextBounded(1024)/1024 lies in [0, 1023/1024], so after subtracting 0.5 and scaling
            // by 3.6 each offset falls between about -1.8 and +1.8.
            double topLeftX = (this.nextBounded(1024) / 1024.0D - 0.5D) * jitter;
            double topLeftZ = (this.nextBounded(1024) / 1024.0D - 0.5D) * jitter;
            this.mixPhase((long)(col + parentX + 1 << 2), (long)(row + parentZ << 2));
            // The +4.0 moves right and bottom corners to the far edge of this 4x4 block in local
            // coordinates.
            double topRightX = (this.nextBounded(1024) / 1024.0D - 0.5D) * jitter + 4.0D;
            double topRightZ = (this.nextBounded(1024) / 1024.0D - 0.5D) * jitter;
            this.mixPhase((long)(col + parentX << 2), (long)(row + parentZ + 1 << 2));
            double bottomLeftX = (this.nextBounded(1024) / 1024.0D - 0.5D) * jitter;
            double bottomLeftZ = (this.nextBounded(1024) / 1024.0D - 0.5D) * jitter + 4.0D;
            this.mixPhase((long)(col + parentX + 1 << 2), (long)(row + parentZ + 1 << 2));
            double bottomRightX = (this.nextBounded(1024) / 1024.0D - 0.5D) * jitter + 4.0D;
            double bottomRightZ = (this.nextBounded(1024) / 1024.0D - 0.5D) * jitter + 4.0D;
            int topRight = parentValues[col + 1 + (row + 0) * parentWidth] & 255;
            int bottomRight = parentValues[col + 1 + (row + 1) * parentWidth] & 255;

            for (int localZ = 0; localZ < 4; ++localZ) {
               int index = ((row << 2) + localZ) * cellWidth + (col << 2);

               for (int localX = 0; localX < 4; ++localX) {
                  double distTopLeft = (localZ - topLeftZ) * (localZ - topLeftZ) + (localX - topLeftX) * (localX - topLeftX);
                  double distTopRight = (localZ - topRightZ) * (localZ - topRightZ) + (localX - topRightX) * (localX - topRightX);
                  double distBottomLeft = (localZ - bottomLeftZ) * (localZ - bottomLeftZ) + (localX - bottomLeftX) * (localX - bottomLeftX);
                  double distBottomRight = (localZ - bottomRightZ) * (localZ - bottomRightZ) + (localX - bottomRightX) * (localX - bottomRightX);

                  // All comparisons are strict, so any tie for the smallest distance falls through
                  // to bottomRight.
                  if (distTopLeft < distTopRight && distTopLeft < distBottomLeft && distTopLeft < distBottomRight) {
                     cells[index++] = topLeft;
                  } else if (distTopRight < distTopLeft && distTopRight < distBottomLeft && distTopRight < distBottomRight) {
                     cells[index++] = topRight;
                  } else if (distBottomLeft < distTopLeft && distBottomLeft < distTopRight && distBottomLeft < distBottomRight) {
                     cells[index++] = bottomLeft;
                  } else {
                     cells[index++] = bottomRight;
                  }
               }
            }

            // Slide the window right, so this step's right corners become the next step's left
            // corners.
            topLeft = topRight;
            bottomLeft = bottomRight;
         }
      }

      int[] result = IntArrayPool.obtain(width * depth);

      for (int line = 0; line < depth; ++line) {
         // offsetX & 3 and offsetZ & 3 restore the sub-block part dropped by the >> 2 shift; for
         // offsetX=8 it is 0, so each copied line starts at column 0 of its cell row.
         System.arraycopy(cells, (line + (offsetZ & 3)) * cellWidth + (offsetX & 3), result, line * width, width);
      }

      return result;
   }
}
