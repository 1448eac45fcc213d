package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Which chunks of a server world each player watches: it loads them around the players,
 * sends them, and sends the block changes in them.
 */
public class PlayerChunkMap {
   private static final Logger LOGGER = LogManager.getLogger();
   private final World2 world;
   private final List<Player2> players = Lists.newArrayList();
   private final LongHashMap trackerMap = new LongHashMap();
   private final List<ChunkTracker> dirtyTrackers = Lists.newArrayList();
   private final List<ChunkTracker> trackers = Lists.newArrayList();
   private final Map<Player2, double[]> managedPositions = Maps.newHashMap();
   private int viewDistance;
   private long previousTotalWorldTime;

   public PlayerChunkMap(World2 world) {
      this.world = world;
      this.setViewDistance(world.getServer().getPlayerList().getViewDistance());
   }

   static Logger getLogger() {
      return LOGGER;
   }

   static World2 getWorld(PlayerChunkMap map) {
      return map.world;
   }

   static LongHashMap getTrackerMap(PlayerChunkMap map) {
      return map.trackerMap;
   }

   static List<ChunkTracker> getTrackers(PlayerChunkMap map) {
      return map.trackers;
   }

   static List<ChunkTracker> getDirtyTrackers(PlayerChunkMap map) {
      return map.dirtyTrackers;
   }

   public World2 getWorldServer() {
      return this.world;
   }

   private static long key(int chunkX, int chunkZ) {
      return (long)chunkX + 2147483647L | (long)chunkZ + 2147483647L << 32;
   }

   /** Sends the changed blocks; every eight seconds also counts the time the players spent in their chunks. */
   public void tick() {
      long time = this.world.getTotalWorldTime();
      if (time - this.previousTotalWorldTime > 8000L) {
         this.previousTotalWorldTime = time;

         for (ChunkTracker tracker : this.trackers) {
            tracker.flushUpdates();
            tracker.load();
         }
      } else {
         for (ChunkTracker tracker : this.dirtyTrackers) {
            tracker.flushUpdates();
         }
      }

      this.dirtyTrackers.clear();
      if (this.players.isEmpty() && !this.world.provider.hasSunlight()) {
         this.world.chunkProvider.queueLoadedChunks();
      }
   }

   public boolean hasPlayerInstance(int chunkX, int chunkZ) {
      return this.trackerMap.get(key(chunkX, chunkZ)) != null;
   }

   private ChunkTracker getTracker(int chunkX, int chunkZ, boolean create) {
      long key = key(chunkX, chunkZ);
      ChunkTracker tracker = (ChunkTracker)this.trackerMap.get(key);
      if (tracker == null && create) {
         tracker = new ChunkTracker(this, chunkX, chunkZ);
         this.trackerMap.put(key, tracker);
         this.trackers.add(tracker);
      }

      return tracker;
   }

   public void markBlockForUpdate(BlockPos pos) {
      ChunkTracker tracker = this.getTracker(pos.getX() >> 4, pos.getZ() >> 4, false);
      if (tracker != null) {
         tracker.markBlock(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
      }
   }

   public void markDirty(BlockPos pos) {
      this.markBlockForUpdate(pos);
   }

   public void addPlayer(Player2 player) {
      int chunkX = (int)player.posX >> 4;
      int chunkZ = (int)player.posZ >> 4;
      this.managedPositions.put(player, new double[] {player.posX, player.posZ});

      for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
         for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
            this.getTracker(x, z, true).addEntity(player);
         }
      }

      this.players.add(player);
   }

   public void removePlayer(Player2 player) {
      double[] managed = this.managedPositions.remove(player);
      if (managed == null) {
         managed = new double[] {player.posX, player.posZ};
      }

      int chunkX = (int)managed[0] >> 4;
      int chunkZ = (int)managed[1] >> 4;

      for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
         for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
            ChunkTracker tracker = this.getTracker(x, z, false);
            if (tracker != null) {
               tracker.removeEntity(player);
            }
         }
      }

      this.players.remove(player);
   }

   private boolean overlaps(int x1, int z1, int x2, int z2, int radius) {
      int dx = x1 - x2;
      int dz = z1 - z2;
      return dx >= -radius && dx <= radius && dz >= -radius && dz <= radius;
   }

   /** Once the player moved eight blocks, loads the chunks that came into view and drops those that left it. */
   public void updateMovingPlayer(Player2 player) {
      double[] managed = this.managedPositions.get(player);
      if (managed == null) {
         return;
      }

      double dx = managed[0] - player.posX;
      double dz = managed[1] - player.posZ;
      if (dx * dx + dz * dz >= 64.0D) {
         int chunkX = (int)player.posX >> 4;
         int chunkZ = (int)player.posZ >> 4;
         int oldX = (int)managed[0] >> 4;
         int oldZ = (int)managed[1] >> 4;
         int dcx = chunkX - oldX;
         int dcz = chunkZ - oldZ;
         if (dcx != 0 || dcz != 0) {
            for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
               for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
                  if (!this.overlaps(x, z, oldX, oldZ, this.viewDistance)) {
                     this.getTracker(x, z, true).addEntity(player);
                  }

                  if (!this.overlaps(x - dcx, z - dcz, chunkX, chunkZ, this.viewDistance)) {
                     ChunkTracker tracker = this.getTracker(x - dcx, z - dcz, false);
                     if (tracker != null) {
                        tracker.removeEntity(player);
                     }
                  }
               }
            }

            managed[0] = player.posX;
            managed[1] = player.posZ;
         }
      }
   }

   public boolean isPlayerWatchingChunk(Player2 player, int chunkX, int chunkZ) {
      ChunkTracker tracker = this.getTracker(chunkX, chunkZ, false);
      return tracker != null && ChunkTracker.getEntities(tracker).contains(player) && !player.trackedChunks.contains(new ChunkPos(chunkX, chunkZ));
   }

   /** Changes how many chunks around each player are watched, adding or dropping the ring between. */
   public void setViewDistance(int distance) {
      distance = MathHelper.clamp(distance, 3, 32);
      if (distance != this.viewDistance) {
         int change = distance - this.viewDistance;

         for (Player2 player : Lists.newArrayList(this.players)) {
            int chunkX = (int)player.posX >> 4;
            int chunkZ = (int)player.posZ >> 4;
            if (change > 0) {
               for (int x = chunkX - distance; x <= chunkX + distance; ++x) {
                  for (int z = chunkZ - distance; z <= chunkZ + distance; ++z) {
                     ChunkTracker tracker = this.getTracker(x, z, true);
                     if (!ChunkTracker.getEntities(tracker).contains(player)) {
                        tracker.addEntity(player);
                     }
                  }
               }
            } else {
               for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
                  for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
                     if (!this.overlaps(x, z, chunkX, chunkZ, distance)) {
                        ChunkTracker tracker = this.getTracker(x, z, false);
                        if (tracker != null) {
                           tracker.removeEntity(player);
                        }
                     }
                  }
               }
            }
         }

         this.viewDistance = distance;
      }
   }
}
