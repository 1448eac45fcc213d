package net;

class ItemRemovalTask implements Runnable {
   final RenderChunk item;
   final RenderContext owner;

   ItemRemovalTask(RenderContext owner, RenderChunk item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void run() {
      RenderContext.getChunks(this.owner).remove(this.item);
   }
}
