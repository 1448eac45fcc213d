/*
 * Walks each block position in the box from source.start to source.end, one per step, through
 * Guava's AbstractIterator.
 */
package net;

import com.google.common.collect.AbstractIterator;

class PosIterator extends AbstractIterator<BlockPos> {
   private BlockPos current = null;
   final RangePair source;

   PosIterator(RangePair source) {
      this.source = source;
   }

   @Override
   protected BlockPos computeNext() {
      int flag = BlockPos2.getGlobalValue();
      int x;
      if(flag != 0) {
         // The first call yields start itself. Once current equals end, the next call ends the
         // iteration.
         if(this.current == null) {
            this.current = this.source.start;
            return this.current;
         }

         if(this.current.equals(this.source.end)) {
            return (BlockPos)this.endOfData();
         }

         x = this.current.getX();
      } else {
         x = this.current.equals(this.source.end) ? 1 : 0;
      }

      int y = this.current.getY();
      int z = this.current.getZ();

      // steps x first, then y, then z
      if(flag != 0) {
         // From start (0,0,0) to end (1,1,0) this yields (0,0,0), (1,0,0), (0,1,0), (1,1,0). End
         // is reached only if start does not pass it on any axis; otherwise the same position
         // repeats without end.
         if(x < this.source.end.getX()) {
            ++x;
         } else if(y < this.source.end.getY()) {
            x = this.source.start.getX();
            ++y;
         } else if(z < this.source.end.getZ()) {
            x = this.source.start.getX();
            y = this.source.start.getY();
            ++z;
         }
      } else if(x < this.source.end.getX()) {
         x = this.source.start.getX();
         y = this.source.start.getY();
         ++z;
      }

      this.current = new BlockPos(x, y, z);
      return this.current;
   }
}
