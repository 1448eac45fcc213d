/*
 * Walks a box of grid positions row by row. Rows run from the start X up to but not including the
 * end X, and each row visits every column and, within each column, every Z value in one-unit
 * steps. After each row the column range shifts by stepX and the Z range by stepY. next() fills
 * and returns one shared result node. The bounds checks run only when CyclingOption.getGuard()
 * returns non-null.
 */
package net;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class LineIterator implements Iterator<BlockPos> {
   private int startRow;
   private int endRow;
   private double startCol;
   private double endCol;
   private double startZ;
   private double endZ;
   private double stepX;
   private double stepY;
   private int currentRow;
   private double currentCol;
   private double currentZ;
   /**
    * Reused for every element, and each next() call overwrites its position, so a caller must read
    * it before calling next() again.
    */
   private OctreeNode result;
   private boolean valid;
   private static final String unsupportedMessage;

   public LineIterator(BlockPos from, BlockPos to, double stepX, double stepY) {
      int[] cache = CyclingOption.getGuard();

      try {
         this.result = new OctreeNode(0, 0, 0);
         this.valid = false;
         this.stepX = stepX;
         this.stepY = stepY;
         this.startRow = from.getX();
         this.endRow = to.getX();
         this.startCol = (double)from.getY();
         // The ends are lowered by half a unit and compared with <, so integer starts stop at the
         // last integer before the end: y from 10 to 12 gives an end of 11.5 and visits 10 and 11.
         this.endCol = (double)to.getY() - 0.5D;
         this.startZ = (double)from.getZ();
         this.endZ = (double)to.getZ() - 0.5D;
         this.currentRow = this.startRow;
         this.currentCol = this.startCol;
         this.currentZ = this.startZ;

         int state = this.currentRow;
         if(cache != null) {
            // With a guard present, the iterator starts valid only when all three coordinates are
            // below their ends, so an empty or inverted box yields nothing.
            state = this.currentRow < this.endRow && this.currentCol < this.endCol && this.currentZ < this.endZ ? 1 : 0;
         }

         this.valid = (state & 1) != 0;
      } catch (NoSuchElementException e) {
         throw rethrow(e);
      }
   }

   @Override
   public boolean hasNext() {
      return this.valid;
   }

   @Override
   public BlockPos next() {
      int[] cache = CyclingOption.getGuard();

      try {
         if(cache != null) {
            if(!this.valid) {
               throw new NoSuchElementException();
            }

            // The current cell is captured before the cursor moves on.
            this.result.setPosition(this.currentRow, this.currentCol, this.currentZ);
            this.advance();
         }

         int state = this.currentRow;
         if(cache != null) {
            state = this.currentRow < this.endRow && this.currentCol < this.endCol && this.currentZ < this.endZ ? 1 : 0;
         }

         this.valid = (state & 1) != 0;
      } catch (NoSuchElementException e) {
         throw rethrow(e);
      }

      return this.result;
   }

   private void advance() {
      int[] cache = CyclingOption.getGuard();
      this.currentZ += 1.0D;

      try {
         int cmp = this.currentZ > this.endZ ? 1 : (this.currentZ == this.endZ ? 0 : -1);
         if(cache == null) {
            return;
         }

         // Z is the innermost axis: while it is still below its end, only Z moves.
         if(cmp < 0) {
            return;
         }

         this.currentZ = this.startZ;
         this.currentCol += 1.0D;
         // A column equal to the end also counts as finished, since only a negative comparison
         // returns early.
         cmp = this.currentCol > this.endCol ? 1 : (this.currentCol == this.endCol ? 0 : -1);
         if(cmp < 0) {
            return;
         }

         // next row: shift the column and z ranges by the steps
         this.currentCol = this.startCol;
         this.startCol += this.stepX;
         this.endCol += this.stepX;
         this.currentCol = this.startCol;
         this.startZ += this.stepY;
         this.endZ += this.stepY;
         this.currentZ = this.startZ;
         // In main, with steps -0.5 and 0.5, the second row's columns run from 9.5 to an end of
         // 11.0 and Z from 20.5 to 22.0, so it visits columns 9.5 and 10.5 and Z values 20.5 and
         // 21.5.
         ++this.currentRow;
      } catch (NoSuchElementException e) {
         throw rethrow(e);
      }
   }

   @Override
   public void remove() {
      // Removal is refused with a RuntimeException carrying the message built in the static block.
      throw new RuntimeException(unsupportedMessage);
   }

   public static void main(String[] args) throws Exception {
      int[] cache = CyclingOption.getGuard();
      BlockPos from = new BlockPos(-2, 10, 20);
      BlockPos to = new BlockPos(2, 12, 22);
      LineIterator iterator = new LineIterator(from, to, -0.5D, 0.5D);

      while(iterator.hasNext()) {
         iterator.next();
         if(cache == null) {
            break;
         }
      }

   }

   /**
    * Returns the exception unchanged, so callers can write throw rethrow(e).
    */
   private static NoSuchElementException rethrow(NoSuchElementException e) {
      return e;
   }

   static {
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int mod = index % 7;
         int key = mod != 0?(mod != 1?(mod != 2?(mod != 3?(mod != 4?(mod != 5?11:41):90):75):63):58):89;
         chars[index] = (char)(chars[index] ^ 4 ^ key);
      }

      unsupportedMessage = new String(chars).intern();
   }
}
