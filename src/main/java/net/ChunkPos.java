package net;

public class ChunkPos {
   public final int chunkX;
   public final int chunkZ;

   public ChunkPos(int chunkX, int chunkZ) {
      this.chunkX = chunkX;
      this.chunkZ = chunkZ;
   }

   public static long packCoords(int chunkX, int chunkZ) {
      return (long)chunkX & 4294967295L | ((long)chunkZ & 4294967295L) << 32;
   }

   public BlockPos blockAtY(int y) {
      return new BlockPos((this.chunkX << 4) + 8, y, (this.chunkZ << 4) + 8);
   }

   public int getMinX() {
      return this.chunkX << 4;
   }

   public int getMinZ() {
      return this.chunkZ << 4;
   }

   public int getMaxX() {
      return (this.chunkX << 4) + 15;
   }

   public int getMaxZ() {
      return (this.chunkZ << 4) + 15;
   }

   @Override
   public int hashCode() {
      int x = 1664525 * this.chunkX + 1013904223;
      int z = 1664525 * (this.chunkZ ^ -559038737) + 1013904223;
      return x ^ z;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChunkPos)) {
         return false;
      } else {
         ChunkPos pos = (ChunkPos)other;
         return this.chunkX == pos.chunkX && this.chunkZ == pos.chunkZ;
      }
   }

   @Override
   public String toString() {
      return "[" + this.chunkX + ", " + this.chunkZ + "]";
   }
}
