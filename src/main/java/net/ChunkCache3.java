/*
 * Keeps chunks created by createChunk in both a map keyed by packed chunk coordinates and a list,
 * so lookups go through the map while walks and counts use the list. getCellAt and getCellByKey
 * read the map and, when the guard array from WorldServer is non-null, fall back to a shared
 * default chunk instead of null. isReady times one pass over the list, flags chunks active and
 * logs slow passes. Most other Board methods return fixed answers or do nothing.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkCache3 implements Board {
   private static final Logger logger = LogManager.getLogger();
   /**
    * Shared fallback handed out by getCellAt for any coordinates with no stored chunk; it is built
    * once at chunk position 0, 0 for the given world.
    */
   private Chunk defaultChunk;
   private LongHashMap chunkMap = new LongHashMap();
   /**
    * Holds the same chunks as chunkMap in creation order; isReady walks it and getCount and
    * getStatusText report its size.
    */
   private List<Chunk> chunks = Lists.newArrayList();
   private World world;
   private static final String[] messages;

   public ChunkCache3(World world) {
      this.defaultChunk = new DefaultWorldProvider(world, 0, 0);
      this.world = world;
   }

   @Override
   public boolean isInBounds(int x, int z) {
      return true;
   }

   public void unloadChunk(int x, int z) {
      int[] guard = WorldServer.getGuardArray();
      Chunk chunk = this.getCellAt(x, z);
      boolean needsSave = chunk.needsSave();
      if (guard == null) {
         return;
      }

      if (!needsSave) {
         chunk.save();
      }

      this.chunkMap.get2(ChunkPos.packCoords(x, z));
      this.chunks.remove(chunk);
   }

   /**
    * Puts the new chunk in both the map and the list and marks it persistent before returning it.
    */
   public Chunk createChunk(int x, int z) {
      Chunk chunk = new Chunk(this.world, x, z);
      this.chunkMap.put(ChunkPos.packCoords(x, z), chunk);
      this.chunks.add(chunk);
      chunk.setPersistent(true);
      return chunk;
   }

   @Override
   public Chunk getCellAt(int x, int z) {
      int[] guard = WorldServer.getGuardArray();
      // The key is the single long from ChunkPos.packCoords, so callers pass chunk coordinates,
      // not block coordinates.
      Chunk chunk = (Chunk) this.chunkMap.get(ChunkPos.packCoords(x, z));
      if (guard == null) {
         return chunk;
      }

      return chunk == null ? this.defaultChunk : chunk;
   }

   @Override
   public boolean applyAction(boolean insertBefore, ChatListener blocks) {
      return true;
   }

   @Override
   public void reset() {
   }

   @Override
   public boolean isReady() {
      long startTime = System.currentTimeMillis();
      int[] guard = WorldServer.getGuardArray();
      Iterator iterator = this.chunks.iterator();

      while (iterator.hasNext()) {
         Chunk chunk = (Chunk) iterator.next();
         if (guard == null) {
            return false;
         }

         // A chunk is passed true only once more than 5 ms have gone by since the pass began, so
         // on a slow pass early chunks get false and later ones true.
         chunk.setActive(System.currentTimeMillis() - startTime > 5L);
      }

      int comparison = Long.compare(System.currentTimeMillis() - startTime, 100L);
      if (guard == null) {
         return (comparison & 1) != 0;
      }

      // Passes taking over 100 ms are logged with the elapsed time; the method still returns
      // false.
      if (comparison > 0) {
         logger.info(messages[0], System.currentTimeMillis() - startTime);
      }

      return false;
   }

   @Override
   public boolean isFinished() {
      return false;
   }

   @Override
   public void swapCells(Board tracks, int startPath, int innerLocation) {
   }

   @Override
   public boolean canPlaceAt(Board whither, Chunk moved, int dropIndex, int travel) {
      return false;
   }

   @Override
   public String getStatusText() {
      // Joins the map size and then the list size with the stored message parts.
      return messages[2] + this.chunkMap.size() + messages[1] + this.chunks.size();
   }

   @Override
   public List<SpawnEntry> findPieces(EnumCreatureType cellX, BlockPos cellY) {
      return null;
   }

   @Override
   public BlockPos resolveTarget(World connector, String type, BlockPos cellX) {
      return null;
   }

   @Override
   public int getCount() {
      return this.chunks.size();
   }

   @Override
   public void setCellAt(Chunk chunk, int x, int z) {
   }

   @Override
   public Chunk getCellByKey(BlockPos position) {
      // An arithmetic shift by 4 floors division by 16, turning block coordinates into chunk
      // coordinates: x 37 gives 2, and x -1 gives -1 rather than 0.
      return this.getCellAt(position.getX() >> 4, position.getZ() >> 4);
   }

   // Decodes the packed string table.
   static {
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = ',';
      int position = -1;

      decoding:
      while (true) {
         // The char at the current position gives the next part's length; that part is copied out
         // and each char is XORed with seed ^ a key picked by index % 7, then interned into the
         // next slot until the table is done.
         position++;
         char[] chars = packed.substring(position, position + partLength).toCharArray();
         int charCount = chars.length;
         int seed = 87;
         int index = 0;

         while (true) {
            if (charCount <= index) {
               decoded[count++] = new String(chars).intern();
               if ((position += partLength) < packedLength) {
                  partLength = packed.charAt(position);
                  break;
               }

               messages = decoded;
               break decoding;
            }

            int key;
            switch (index % 7) {
               case 0:
                  key = 10;
                  break;
               case 1:
                  key = 49;
                  break;
               case 2:
                  key = 67;
                  break;
               case 3:
                  key = 69;
                  break;
               case 4:
                  key = 50;
                  break;
               case 5:
                  key = 83;
                  break;
               default:
                  key = 87;
            }

            chars[index] = (char)(chars[index] ^ (seed ^ key));
            index++;
         }
      }
   }
}
