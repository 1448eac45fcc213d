/*
 * Tracks the players watching one chunk column, collects the block changes made in it, and sends
 * those changes to the watchers in batches. The constructor loads the chunk. addEntity and
 * removeEntity keep the player list in step with each player's trackedChunks set, and the
 * departure of the last player folds elapsed world time into the chunk's inhabited time,
 * unregisters the tracker from the owning PlayerChunkMap and queues the chunk. markBlock records
 * packed positions and touched sections and registers the tracker as dirty; flushUpdates then
 * chooses a packet kind by how many changes were recorded and clears the batch.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

class ChunkTracker {
   /**
    * The players watching this chunk; addEntity keeps duplicates out of the list.
    */
   private final List<Player2> entities;
   private final ChunkPos chunkPos;
   /**
    * Up to 64 changed positions packed as x<<12 | z<<8 | y; only the first blockCount entries are
    * meaningful.
    */
   private short[] blocks;
   private int blockCount;
   /**
    * Bit n is set when a change was recorded in vertical section n, that is, y >> 4.
    */
   private int dirtyMask;
   /**
    * The world time at which inhabited time was last accumulated.
    */
   private long lastUpdate;
   final PlayerChunkMap world;
   /**
    * The format for the debug message that addEntity logs when a player is already tracked.
    */
   private static final String LOG_FORMAT;

   static {
      // decodes the stored log format with a rotating xor key
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 11;
               break;
            case 1:
               key = 111;
               break;
            case 2:
               key = 99;
               break;
            case 3:
               key = 43;
               break;
            case 4:
               key = 31;
               break;
            case 5:
               key = 78;
               break;
            default:
               key = 23;
               break;
         }
         chars[i] = (char) (chars[i] ^ (123 ^ key));
      }
      LOG_FORMAT = new String(chars).intern();
   }

   public ChunkTracker(PlayerChunkMap world, int chunkX, int chunkZ) {
      this.world = world;
      this.entities = Lists.newArrayList();
      this.blocks = new short[64];
      this.chunkPos = new ChunkPos(chunkX, chunkZ);
      // The chunk is loaded as soon as the tracker exists, and removeEntity queues it again once
      // the last watcher leaves.
      world.getWorldServer().chunkProvider.loadChunk(chunkX, chunkZ);
   }

   public void addEntity(Player2 player) {
      String[] strings = StringTable.getStrings();
      boolean contains = this.entities.contains(player);
      if(strings == null) {
         return;
      }

      if(contains) {
         PlayerChunkMap.getLogger().debug(LOG_FORMAT, new Object[]{player, Integer.valueOf(this.chunkPos.chunkX), Integer.valueOf(this.chunkPos.chunkZ)});
      } else {
         // Starting the clock only when the first watcher arrives keeps time with no watchers out
         // of accumulateTime.
         if(this.entities.isEmpty()) {
            this.lastUpdate = PlayerChunkMap.getWorld(this.world).getTotalWorldTime();
         }

         this.entities.add(player);
         // This trackedChunks entry is the set that sendToAll consults for each player.
         player.trackedChunks.add(this.chunkPos);
      }

   }

   public void removeEntity(Player2 player) {
      String[] strings = StringTable.getStrings();
      if(strings != null && !this.entities.contains(player)) {
         return;
      }

      Chunk chunk = PlayerChunkMap.getWorld(this.world).getChunk(this.chunkPos.chunkX, this.chunkPos.chunkZ);
      int keyX;
      if(strings == null) {
         // fallback path: the key is built from the populated flag
         keyX = chunk.isPopulated() ? 1 : 0;
      } else {
         if(chunk.isPopulated()) {
            // A populated chunk is sent to the leaving player once more, with section mask 0,
            // before the player is removed.
            player.connection.sendPacket(new ChunkPacket(chunk, true, 0));
         }

         this.entities.remove(player);
         player.trackedChunks.remove(this.chunkPos);
         // Other watchers remain, so the tracker stays registered and the chunk stays loaded.
         if(!this.entities.isEmpty()) {
            return;
         }

         keyX = this.chunkPos.chunkX;
      }

      // Each coordinate is offset by Integer.MAX_VALUE, with x in the low 32 bits and z in the
      // high bits; for example, chunk (0, 0) gives 2147483647 | 2147483647L << 32.
      long key = (long)keyX + 2147483647L | ((long)this.chunkPos.chunkZ + 2147483647L) << 32;
      // Time is folded in before the tracker is dropped, so the last stretch with watchers still
      // counts.
      this.accumulateTime(chunk);
      PlayerChunkMap.getTrackerMap(this.world).get2(key);
      PlayerChunkMap.getTrackers(this.world).remove(this);
      // Only a tracker with pending changes was added to the dirty list by markBlock, so only such
      // a tracker is removed from it.
      if(strings != null && this.blockCount > 0) {
         PlayerChunkMap.getDirtyTrackers(this.world).remove(this);
      }

      this.world.getWorldServer().chunkProvider.queueChunk(this.chunkPos.chunkX, this.chunkPos.chunkZ);
   }

   /**
    * Lets callers fold elapsed time into the chunk without removing any watcher.
    */
   public void load() {
      this.accumulateTime(PlayerChunkMap.getWorld(this.world).getChunk(this.chunkPos.chunkX, this.chunkPos.chunkZ));
   }

   /**
    * Adds the world time elapsed since lastUpdate to the chunk's inhabited time and restarts the
    * clock; for example, lastUpdate 1000 and world time 1200 add 200.
    */
   private void accumulateTime(Chunk chunk) {
      chunk.setInhabitedTime(chunk.getInhabitedTime() + PlayerChunkMap.getWorld(this.world).getTotalWorldTime() - this.lastUpdate);
      this.lastUpdate = PlayerChunkMap.getWorld(this.world).getTotalWorldTime();
   }

   public void markBlock(int x, int y, int z) {
      String[] strings = StringTable.getStrings();
      if(strings == null) {
         // fallback path: only the first slot is written
         short fallback = (short)(this.blockCount | 64);
         if(this.blockCount > 0) {
            this.blocks[0] = fallback;
         } else {
            this.blocks[this.blockCount++] = fallback;
         }
         return;
      }

      // The first change since the last flush registers the tracker in the dirty list, once per
      // batch.
      if(this.blockCount == 0) {
         PlayerChunkMap.getDirtyTrackers(this.world).add(this);
      }

      // For example, y = 70 sets bit 4; the mask is updated even past the 64-entry cap, so a full
      // resend covers every touched section.
      this.dirtyMask |= 1 << (y >> 4);
      // Once 64 positions are stored, further ones are dropped and blockCount stays at 64, which
      // flushUpdates treats as a full-section resend.
      if(this.blockCount < 64) {
         // Requires chunk-local x and z in 0..15 and y in 0..255, or the fields overlap; for
         // example, x 3, z 5, y 70 pack to 0x3546, and x of 8 or more sets the short's sign bit,
         // which the decoder masks off with & 15.
         short packed = (short)(x << 12 | z << 8 | y);

         // The linear scan drops duplicates, so a block marked twice takes one slot.
         for(int i = 0; i < this.blockCount; ++i) {
            if(this.blocks[i] == packed) {
               return;
            }
         }

         this.blocks[this.blockCount++] = packed;
      }

   }

   public void sendToAll(Codec packet) {
      String[] strings = StringTable.getStrings();

      for(int i = 0; i < this.entities.size(); ++i) {
         Player2 player = this.entities.get(i);
         if(strings == null) {
            break;
         }

         // players still waiting for this chunk get it with the chunk data
         if(!player.trackedChunks.contains(this.chunkPos)) {
            player.connection.sendPacket(packet);
         }
      }

   }

   public void flushUpdates() {
      String[] strings = StringTable.getStrings();
      if(strings == null) {
         // fallback path: one packet without block entities
         if(this.blockCount == 1) {
            this.sendToAll(new ChunkPacket(PlayerChunkMap.getWorld(this.world).getChunk(this.chunkPos.chunkX, this.chunkPos.chunkZ), false, this.dirtyMask));
         } else {
            this.sendToAll(new StateArrayData(this.blockCount, this.blocks, PlayerChunkMap.getWorld(this.world).getChunk(this.chunkPos.chunkX, this.chunkPos.chunkZ)));
            this.blockCount = 0;
         }

         this.dirtyMask = 0;
         return;
      }

      // When no change was recorded, nothing is sent and the batch is left as it is.
      if(this.blockCount != 0) {
         int baseX;
         int baseY;
         int baseZ;
         if(this.blockCount == 1) {
            // Decoding reverses markBlock's packing and adds the chunk origin; for example, 0x3546
            // in chunk (2, -1) gives x 3+32=35, y 70 and z 5-16=-11.
            baseX = (this.blocks[0] >> 12 & 15) + this.chunkPos.chunkX * 16;
            baseY = this.blocks[0] & 255;
            baseZ = (this.blocks[0] >> 8 & 15) + this.chunkPos.chunkZ * 16;
            BlockPos pos = new BlockPos(baseX, baseY, baseZ);
            // A single change goes out as a one-block update, followed by the block entity's
            // description when the block type's isTransparent returns true.
            this.sendToAll(new ColorState(PlayerChunkMap.getWorld(this.world), pos));
            if(PlayerChunkMap.getWorld(this.world).getBlockState(pos).getBlockType().isTransparent()) {
               this.sendBlockEntity(PlayerChunkMap.getWorld(this.world).getTileEntity(pos));
            }
         } else if(this.blockCount == 64) {
            // With the cap reached, the chunk is resent for the dirtyMask sections only; baseX and
            // baseY hold the world x and z origin here, and baseZ becomes the section index.
            baseX = this.chunkPos.chunkX * 16;
            baseY = this.chunkPos.chunkZ * 16;
            this.sendToAll(new ChunkPacket(PlayerChunkMap.getWorld(this.world).getChunk(this.chunkPos.chunkX, this.chunkPos.chunkZ), false, this.dirtyMask));

            for(baseZ = 0; baseZ < 16; ++baseZ) {
               if((this.dirtyMask & 1 << baseZ) != 0) {
                  // Section n spans y from n*16 up to n*16+16; for example, n 4 covers 64..80.
                  int sectionY = baseZ << 4;
                  List tileEntities = PlayerChunkMap.getWorld(this.world).getTileEntitiesIn(baseX, sectionY, baseY, baseX + 16, sectionY + 16, baseY + 16);

                  for(int k = 0; k < tileEntities.size(); ++k) {
                     this.sendBlockEntity((TileEntityBase)tileEntities.get(k));
                  }
               }
            }
         } else {
            // Between 2 and 63 changes go out as one multi-block packet built from the packed
            // array, then as per-block entity descriptions, as in the single-change case.
            this.sendToAll(new StateArrayData(this.blockCount, this.blocks, PlayerChunkMap.getWorld(this.world).getChunk(this.chunkPos.chunkX, this.chunkPos.chunkZ)));

            for(int i = 0; i < this.blockCount; ++i) {
               baseX = (this.blocks[i] >> 12 & 15) + this.chunkPos.chunkX * 16;
               baseY = this.blocks[i] & 255;
               baseZ = (this.blocks[i] >> 8 & 15) + this.chunkPos.chunkZ * 16;
               BlockPos pos = new BlockPos(baseX, baseY, baseZ);
               if(PlayerChunkMap.getWorld(this.world).getBlockState(pos).getBlockType().isTransparent()) {
                  this.sendBlockEntity(PlayerChunkMap.getWorld(this.world).getTileEntity(pos));
               }
            }
         }

         // Clearing both ends the batch, so the next markBlock registers the tracker as dirty
         // again.
         this.blockCount = 0;
         this.dirtyMask = 0;
      }
   }

   /**
    * Forwards a block entity's description packet to the watchers; on the main path a null entity
    * is skipped, and a null packet sends nothing.
    */
   private void sendBlockEntity(TileEntityBase blockEntity) {
      String[] strings = StringTable.getStrings();
      if(strings != null && blockEntity == null) {
         return;
      }

      Codec packet = blockEntity.getDescriptionPacket();
      if(packet != null) {
         this.sendToAll(packet);
      }

   }

   /**
    * These static accessors hand out the tracker's own position and live player list, not copies.
    */
   static ChunkPos getChunkPos(ChunkTracker chunkTracker) {
      return chunkTracker.chunkPos;
   }

   static List getEntities(ChunkTracker chunkTracker) {
      return chunkTracker.entities;
   }
}
