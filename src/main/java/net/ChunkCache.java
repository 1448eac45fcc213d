/*
 * Caches chunk records in a map keyed by packed chunk coordinates and in a list that clean scans
 * for age-based eviction. getOrCreateChunk creates and stamps chunks on demand, and the block
 * lookups go through it. clean drops chunks idle for more than 30000 ms and scans no more than
 * once per 7500 ms.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class ChunkCache {
    private final BlockMap world;
    private long lastCleanTime;
    private LongHashMap chunkMap = new LongHashMap();
    private List<ChunkData> activeChunks = Lists.newArrayList();

    public ChunkCache(BlockMap world) {
        this.world = world;
    }

    public ChunkData getOrCreateChunk(int blockX, int blockZ) {
        String lookupKey = BlockMap.getLookupKey();
        // Shifting by 4 maps 16 blocks to one chunk and rounds toward negative infinity, e.g.
        // block -1 gives chunk -1 and block 35 gives chunk 2.
        int chunkX = blockX >> 4;
        int chunkZ = blockZ >> 4;
        // Packs chunkX into the low 32 bits and chunkZ into the high 32 bits; the mask stops a
        // negative chunkX from filling the high half with sign bits.
        long cacheKey = (chunkX & 4294967295L) | (chunkZ & 4294967295L) << 32;
        ChunkData chunk = (ChunkData) this.chunkMap.get(cacheKey);
        // Without a lookup key, only an existing chunk is returned, possibly null, and nothing is
        // created or stamped.
        if (lookupKey == null) {
            return chunk;
        }

        if (chunk == null) {
            chunk = new ChunkData(this, chunkX, chunkZ);
            this.chunkMap.put(cacheKey, chunk);
            this.activeChunks.add(chunk);
        }

        // Refreshing the timestamp on every access keeps the chunk from being evicted by clean.
        chunk.timestamp = MinecraftServer.getCurrentTimeMillis();
        return chunk;
    }

    public Biome getBlockOrDefault(int posX, int posZ, Biome defaultBlock) {
        String lookupKey = BlockMap.getLookupKey();
        Biome block = this.getOrCreateChunk(posX, posZ).getBlock(posX, posZ);
        if (lookupKey != null) {
            return block == null ? defaultBlock : block;
        }
        return block;
    }

    public void clean() {
        long cleanTime = MinecraftServer.getCurrentTimeMillis();
        String lookupKey = BlockMap.getLookupKey();
        long dt = cleanTime - this.lastCleanTime;
        int start;
        if (lookupKey == null) {
            start = dt < 7500L ? -1 : dt == 7500L ? 0 : 1;
        } else {
            // Skips the scan unless more than 7500 ms have passed or the clock moved backwards,
            // e.g. dt 10000 proceeds and dt 5000 returns.
            if (dt <= 7500L && dt >= 0L) {
                return;
            }

            this.lastCleanTime = cleanTime;
            start = 0;
        }

        // The removal below decrements index, so the chunk that shifts into the vacated slot is
        // still examined.
        for (int index = start; index < this.activeChunks.size(); ++index) {
            ChunkData chunk = this.activeChunks.get(index);
            long age = cleanTime - chunk.timestamp;
            int keyLow;
            if (lookupKey == null) {
                keyLow = age < 30000L ? -1 : age == 30000L ? 0 : 1;
            } else if (age > 30000L || age < 0L) {
                // Drops chunks that are stale or timestamped in the future.
                this.activeChunks.remove(index--);
                keyLow = chunk.chunkX;
            } else {
                continue;
            }

            // Rebuilds the packed key from the evicted chunk's coordinates for chunkMap.get2.
            long cacheKey = (keyLow & 4294967295L) | (chunk.chunkZ & 4294967295L) << 32;
            this.chunkMap.get2(cacheKey);

            if (lookupKey == null) {
                break;
            }
        }

    }

    public Biome[] getBlockArray(int x, int z) {
        return this.getOrCreateChunk(x, z).blocks;
    }

    static BlockMap getWorld(ChunkCache chunkCache) {
        return chunkCache.world;
    }

}
