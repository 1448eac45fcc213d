/*
 * Holds two block positions and gives them out as an Iterable of BlockPos by handing this pair to
 * a TileIterator.
 */
package net;

import java.util.Iterator;

final class SpanPair implements Iterable<BlockPos> {
   final BlockPos first;
   final BlockPos second;

   SpanPair(BlockPos first, BlockPos second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public Iterator<BlockPos> iterator() {
      return new TileIterator(this);
   }
}
