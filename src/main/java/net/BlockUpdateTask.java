/*
 * Refreshes the skull block entity at one position and then queues a block event at that same
 * position.
 */
package net;

class BlockUpdateTask implements Runnable {
   final BlockPos pos;
   /**
    * Its own owner supplies the block entity and receives the queued event.
    */
   final ChunkLoadTask owner;

   BlockUpdateTask(ChunkLoadTask owner, BlockPos pos) {
      this.owner = owner;
      this.pos = pos;
   }

   @Override
   public void run() {
      String guard = Strings2.getEmptyString();
      TileEntityBase blockEntity = this.owner.owner.getBlockEntity(this.pos);
      if (guard != null) {
         // When the guard is non-null, a missing block entity or one that is not a
         // TileEntitySkull2 ends the task and sends no event.
         if (!(blockEntity instanceof TileEntitySkull2)) {
            return;
         }
      }

      ((TileEntitySkull2)blockEntity).updateSkull();
      // Sent only after the skull has been updated, with event id 1 and parameter 0.
      this.owner.owner.addBlockEvent(this.pos, Blocks.BEACON, 1, 0);
   }
}
