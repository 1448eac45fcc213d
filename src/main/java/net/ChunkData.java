/*
 * Caches a 16x16 column of brightness values and Biome entries for one chunk. Both are filled from
 * the owner's world when the object is built.
 */
package net;

public class ChunkData {
    final ChunkCache owner;
    public float[] heights;
    public Biome[] blocks;
    public int chunkX, chunkZ;
    public long timestamp;

    public ChunkData(ChunkCache in, int chunkX, int chunkZ) {
        this.owner = in;
        this.heights = new float[256];
        this.blocks = new Biome[256];
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        // Block coordinates start at chunk coordinates times 16, so chunkX 2 covers x 32 to 47.
        ChunkCache.getWorld(in).getBrightness(heights, chunkX << 4, chunkZ << 4, 16, 16);
        ChunkCache.getWorld(in).getBlocksCached(blocks, chunkX << 4, chunkZ << 4, 16, 16, false);
    }

    public Biome getBlock(int x, int z) {
        // The index is z*16+x on the low four bits. For example, x=17, z=2 gives (2<<4)|1 = 33.
        return blocks[(z & 0xF) << 4 | (x & 0xF)];
    }
}
