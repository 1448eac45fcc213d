/*
 * Builds a crash-report description of one block location, turning a chunk-relative offset into
 * world coordinates when the task is called.
 */
package net;

import java.util.concurrent.Callable;

class ChunkInfoTask
implements Callable<String> {
   final int offsetX;
   final int offsetY;
   final int offsetZ;
   final Chunk generator;

   ChunkInfoTask(Chunk worldChunk, int n, int n2, int n3) {
      this.generator = worldChunk;
      this.offsetX = n;
      this.offsetY = n2;
      this.offsetZ = n3;
   }

   @Override
   public String call() throws Exception {
      // Multiplying chunk coordinates by 16 gives the chunk's corner, so xPosition 2 with offsetX
      // 5 gives x 37; y is passed through unchanged.
      return CrashReport.describeLocation(new BlockPos(this.generator.xPosition * 16 + this.offsetX, this.offsetY, this.generator.zPosition * 16 + this.offsetZ));
   }
}
