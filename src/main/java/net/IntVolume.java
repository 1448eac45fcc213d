/*
 * Dense 3D grid of ints, initialised to -1, addressed through world-style coordinates shifted by
 * stored offsets. get remembers the cell it read so that a following set writes to that same cell;
 * set therefore needs a get first.
 */
package net;

public class IntVolume {
   private int sizeX = 18;
   private int sizeY = 128;
   private int sizeZ = 18;
   private int offsetX = 0;
   private int offsetZ = 0;
   private int offsetY = 0;
   private int[][][] data = null;
   private int[] row = null;
   private int index = 0;

   public IntVolume(int sizeX, int sizeY, int sizeZ) {
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.sizeZ = sizeZ;
      this.data = new int[sizeX][sizeY][sizeZ];
      this.reset();
   }

   public void reset() {
      // With a nonzero mode, reset returns before filling any column, so cells keep their earlier
      // values.
      int mode = CachedMethod.getMode();
      int x = 0;

      while(x < this.sizeX) {
         int[][] plane = this.data[x];

         for(int y = 0; y < this.sizeY; ++y) {
            int[] column = plane[y];
            if (mode != 0) {
               return;
            }

            for(int z = 0; z < this.sizeZ; ++z) {
               column[z] = -1;
            }
         }

         ++x;
         if (mode != 0) {
            break;
         }
      }

   }

   public void setOffset(int offsetX, int offsetZ, int offsetY) {
      this.offsetX = offsetX;
      this.offsetZ = offsetZ;
      this.offsetY = offsetY;
      this.reset();
   }

   public int get(int x, int y, int z) {
      try {
         // The second coordinate is shifted by offsetZ and the third by offsetY. An index out of
         // range prints the trace and returns -1.
         this.row = this.data[x - this.offsetX][y - this.offsetZ];
         this.index = z - this.offsetY;
         return this.row[this.index];
      } catch (ArrayIndexOutOfBoundsException e) {
         e.printStackTrace();
         return -1;
      }
   }

   /**
    * Writes to whichever cell the last get reached; before any get, row is null and the failure is
    * caught and printed.
    */
   public void set(int value) {
      try {
         this.row[this.index] = value;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
