package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The world of one dimension on the server: it saves its chunks, keeps the scheduled block updates,
 * ticks the blocks near the players, spawns mobs around them and tells the players what changed.
 */
public class World2 extends World {
   private static final Logger LOGGER = LogManager.getLogger();
   private final MinecraftServer server;
   private final EntityTracker entityTracker;
   private final PlayerChunkMap playerChunkMap;
   public ChunkCache4 chunkProvider;
   public boolean saveDisabled;
   private final Set<OrderedEntry> pendingTickSet = Sets.newHashSet();
   private final TreeSet<OrderedEntry> pendingTickTree = new TreeSet<>();
   private final List<OrderedEntry> pendingThisTick = Lists.newArrayList();
   private final Map<UUID, Entity2> entitiesByUuid = Maps.newHashMap();
   private final CreatureSpawner villageSiege = new CreatureSpawner(this);
   private final PortalTeleporter teleporter = new PortalTeleporter(this);
   private int updateEntityTick;
   private boolean allPlayersSleeping;
   private final List<PackedEntry> blockEvents = Lists.newArrayList();

   public World2(MinecraftServer server, SaveStorage saveHandler, PlayerData info, int dimensionId, Profiler profiler) {
      super(saveHandler, info, Dimension2.create(dimensionId), profiler, false);
      this.provider.init(this);
      this.server = server;
      this.scoreboard = new TrackingPlayerHandler(server);
      this.entityTracker = new EntityTracker(this);
      this.playerChunkMap = new PlayerChunkMap(this);
      this.chunkSource = this.createChunkProvider();
      this.calculateInitialSkylight();
      this.calculateInitialWeather();
   }

   /** Loads the saved data of the world: its villages, its scoreboard and its border. */
   @Override
   public World init() {
      this.mapStorage = new PersistentRegistry(this.saveHandler);
      String name = PathManager.nameOf(this.provider);
      PathManager villages = (PathManager)this.mapStorage.load(PathManager.class, name);
      if (villages == null) {
         villages = new PathManager(this);
         this.mapStorage.register(name, villages);
      } else {
         villages.setWorld(this);
      }

      this.pathManager = villages;
      ScoreboardSaveData scores = new ScoreboardSaveData();
      Toggleable saved = this.mapStorage.load(ScoreboardSaveData.class, scores.name);
      if (saved == null) {
         this.mapStorage.register(scores.name, scores);
      } else {
         scores = (ScoreboardSaveData)saved;
      }

      scores.setScoreboard(this.scoreboard);
      ((TrackingPlayerHandler)this.scoreboard).setListener(scores);
      this.getBorder().setPosition(this.worldInfo.getExhaustion(), this.worldInfo.getHealth());
      return this;
   }

   /** Sets up a new world: picks its spawn point and places the bonus chest when the settings ask for one. */
   @Override
   public void initialize(ReplyStatus settings) {
      BlockMap biomes = this.provider.getWorldChunkManager();
      Random random = new Random(this.getSeed());
      BlockPos found = biomes.pickRandomPosition(0, 0, 256, biomes.getBlockTypes(), random);
      int x = found == null ? 0 : found.getX();
      int z = found == null ? 0 : found.getZ();
      if (found == null) {
         LOGGER.warn("Unable to find spawn biome");
      }

      for (int tries = 0; !this.provider.isBlocked(x, z) && tries < 1000; ++tries) {
         x += random.nextInt(64) - random.nextInt(64);
         z += random.nextInt(64) - random.nextInt(64);
      }

      this.setSpawnPoint(new BlockPos(x, this.provider.getMaxHeight(), z));
      super.initialize(settings);
      if (settings.isBonusChestEnabled()) {
         this.createBonusChest();
      }
   }

   /** Places a chest of tools and food on the ground near the spawn point. */
   private void createBonusChest() {
      BlockPos spawn = this.getSpawnPoint();
      for (int i = 0; i < 10; ++i) {
         BlockPos pos = this.getTopSolidOrLiquidBlock(spawn.add(this.rand.nextInt(8) - this.rand.nextInt(8), 0, this.rand.nextInt(8) - this.rand.nextInt(8)));
         if (this.isAirBlock(pos) && this.getBlockState(pos.down()).getBlockType().getMaterial().isSolid()) {
            this.setBlockState(pos, Blocks.CHEST.getDefaultState(), 2);
            TileEntityBase tile = this.getTileEntity(pos);
            if (tile instanceof InventoryContainer) {
               List<WeightedLoot> loot = Lists.newArrayList(
                     new WeightedLoot(Items.STICK, 0, 1, 3, 10), new WeightedLoot(Item.fromBlock(Blocks.PLANKS), 0, 1, 3, 10),
                     new WeightedLoot(Item.fromBlock(Blocks.LOG), 0, 1, 3, 10), new WeightedLoot(Items.WOODEN_AXE, 0, 1, 1, 3),
                     new WeightedLoot(Items.WOODEN_PICKAXE, 0, 1, 1, 5), new WeightedLoot(Items.STONE_AXE, 0, 1, 1, 3),
                     new WeightedLoot(Items.STONE_PICKAXE, 0, 1, 1, 5), new WeightedLoot(Items.APPLE, 0, 2, 3, 5),
                     new WeightedLoot(Items.BREAD, 0, 2, 3, 3));
               WeightedLoot.fillInventory(this.rand, loot, (InventoryContainer)tile, 10);
            }

            return;
         }
      }
   }

   @Override
   protected Board createChunkProvider() {
      WorldTickable loader = this.saveHandler.lookupPlugin(this.provider);
      this.chunkProvider = new ChunkCache4(this, loader, this.provider.createChunkProvider());
      return this.chunkProvider;
   }

   @Override
   protected int getViewDistance() {
      return this.server.getPlayerList().getViewDistance();
   }

   public MinecraftServer getServer() {
      return this.server;
   }

   public PlayerData getStats() {
      return this.worldInfo;
   }

   public EntityTracker getEntityTracker() {
      return this.entityTracker;
   }

   /** Places entities that arrive from another dimension into a portal of this one. */
   public PortalTeleporter getPortalTeleporter() {
      return this.teleporter;
   }

   public PlayerChunkMap getPlayerChunkMap() {
      return this.playerChunkMap;
   }

   public BlockPos getSpawnPointAlt() {
      return this.provider.getSpawnPoint();
   }

   /** One tick of the server world: weather, time, scheduled and random block updates, chunk unloading. */
   @Override
   public void tick() {
      super.tick();
      if (this.worldInfo.isSpectator() && this.getDifficulty() != Difficulty2.HARD) {
         this.worldInfo.setDifficulty(Difficulty2.HARD);
      }

      this.provider.getWorldChunkManager().reset();
      if (this.allPlayersSleeping && this.playerEntities.stream().allMatch(player -> player.isSpectator() || player.isPlayerFullyAsleep())) {
         long time = this.getWorldTime() + 24000L;
         this.setWorldTime(time - time % 24000L);
         this.allPlayersSleeping = false;
         for (Player player : this.playerEntities) {
            if (player.isPlayerSleeping()) {
               player.wakeUpPlayer(false, false, true);
            }
         }
      }

      this.profiler.startSection("mobSpawner");
      if (this.getGameRules().getBoolean("doMobSpawning")) {
         SnowPopulator.spawnMobs(this, this.spawnHostileMobs, this.spawnPeacefulMobs, this.getTotalWorldTime() % 400L == 0L);
      }
      this.profiler.endSection();
      this.profiler.startSection("chunkSource");
      this.chunkSource.isReady();
      int subtracted = this.calculateSkylightSubtracted(1.0F);
      if (subtracted != this.getSkylightSubtracted()) {
         this.setSkylightSubtracted(subtracted);
      }

      this.worldInfo.setLastSeen(this.worldInfo.getLastSeen() + 1L);
      if (this.getGameRules().getBoolean("doDaylightCycle")) {
         this.worldInfo.setPlayTime(this.worldInfo.getPlayTime() + 1L);
      }
      this.profiler.endSection();
      this.profiler.startSection("tickPending");
      this.tickUpdates(false);
      this.profiler.endSection();
      this.profiler.startSection("tickBlocks");
      this.tickChunks();
      this.profiler.endSection();
      this.profiler.startSection("chunkMap");
      this.playerChunkMap.tick();
      this.profiler.endSection();
      this.profiler.startSection("village");
      this.pathManager.tick();
      this.villageSiege.tick();
      this.profiler.switchSection("blockEvents");
      while (!this.blockEvents.isEmpty()) {
         PackedEntry event = this.blockEvents.remove(0);
         PropertyHolder state = this.getBlockState(event.getId());
         if (state.getBlockType() == event.getType() && event.getType().onBlockEventReceived(this, event.getId(), state, event.getLevel(), event.getCount())) {
            this.server.getPlayerList().sendPacketNear(event.getId().getX(), event.getId().getY(), event.getId().getZ(), 64.0D, this.provider.getDimensionId(), event);
         }
      }

      this.profiler.endSection();
   }

   /** Sends the players of this world the rain and thunder as they change. */
   @Override
   protected void updateWeather() {
      boolean raining = this.isRaining();
      super.updateWeather();
      boolean changed = raining != this.isRaining();
      int dimension = this.provider.getDimensionId();
      if (changed) {
         this.server.getPlayerList().sendPacketToDimension(new ChangeGameStatePacket(raining ? 2 : 1, 0.0F), dimension);
      }

      if (changed || this.prevRainingStrength != this.rainingStrength) {
         this.server.getPlayerList().sendPacketToDimension(new ChangeGameStatePacket(7, this.rainingStrength), dimension);
      }

      if (changed || this.prevThunderingStrength != this.thunderingStrength) {
         this.server.getPlayerList().sendPacketToDimension(new ChangeGameStatePacket(8, this.thunderingStrength), dimension);
      }
   }

   /** Notes whether every player but the spectators lies in bed; once all sleep long enough, the tick skips the night. */
   @Override
   public void updateAllPlayersSleepingFlag() {
      this.allPlayersSleeping = !this.playerEntities.isEmpty() && this.playerEntities.stream().allMatch(player -> player.isSpectator() || player.isPlayerSleeping())
            && this.playerEntities.stream().anyMatch(player -> !player.isSpectator() && player.isPlayerSleeping());
   }

   /** Queues the block's event (a piston moving, a chest opening, a note); the tick runs it and sends it to the players near it. */
   @Override
   public void addBlockEvent(BlockPos pos, Block block, int eventId, int eventParam) {
      this.blockEvents.add(new PackedEntry(pos, block, eventId, eventParam));
   }

   /** Breaks the blocks here and sends the explosion, with each player's push, to the players near it. */
   @Override
   public Explosion newExplosion(Entity2 exploder, double x, double y, double z, float strength, boolean flaming, boolean smoking) {
      Explosion explosion = new Explosion(this, exploder, x, y, z, strength, flaming, smoking);
      explosion.doExplosionA();
      explosion.doExplosionB(false);
      if (!smoking) {
         Explosion.getAffectedBlocks(explosion).clear();
      }

      for (Player player : this.playerEntities) {
         if (player instanceof Player2 && player.getDistanceSq(x, y, z) < 4096.0D) {
            ((Player2)player).connection.sendPacket(new ExplosionPacket2(x, y, z, strength, Explosion.getAffectedBlocks(explosion), Explosion.getPlayerKnockback(explosion).get(player)));
         }
      }

      return explosion;
   }

   /** Ticks the entities while players are here, and for a while after the last one left. */
   @Override
   public void updateEntities() {
      if (this.playerEntities.isEmpty()) {
         if (this.updateEntityTick++ >= 1200) {
            return;
         }
      } else {
         this.updateEntityTick = 0;
      }

      super.updateEntities();
   }

   /** Runs the random ticks of the loaded chunks near the players, as many a section as the game rule asks, and strikes lightning in storms. */
   @Override
   protected void tickChunks() {
      super.tickChunks();
      int randomTicks = this.getGameRules().getInt("randomTickSpeed");

      for (ChunkPos pos : this.activeChunkSet) {
         int blockX = pos.chunkX * 16;
         int blockZ = pos.chunkZ * 16;
         this.profiler.startSection("getChunk");
         Chunk chunk = this.getChunk(pos.chunkX, pos.chunkZ);
         this.tickChunk(blockX, blockZ, chunk);
         this.profiler.switchSection("tickChunk");
         chunk.setActive(false);
         this.profiler.switchSection("thunder");
         if (this.rand.nextInt(100000) == 0 && this.isRaining() && this.isThundering()) {
            this.updateLCG = this.updateLCG * 3 + 1013904223;
            int random = this.updateLCG >> 2;
            BlockPos strike = this.getPrecipitationHeight(new BlockPos(blockX + (random & 15), 0, blockZ + (random >> 8 & 15)));
            if (this.canLightningStrike(strike)) {
               this.addWeatherEffect(new Bomb(this, (double)strike.getX(), (double)strike.getY(), (double)strike.getZ()));
            }
         }

         this.profiler.switchSection("iceandsnow");
         if (this.rand.nextInt(16) == 0) {
            this.updateLCG = this.updateLCG * 3 + 1013904223;
            int random = this.updateLCG >> 2;
            BlockPos top = this.getPrecipitationHeight(new BlockPos(blockX + (random & 15), 0, blockZ + (random >> 8 & 15)));
            BlockPos below = top.down();
            if (this.canBlockFreezeWater(below)) {
               this.setBlockState(below, Blocks.ICE.getDefaultState());
            }

            if (this.isRaining() && this.canSnowAt(top, true)) {
               this.setBlockState(top, Blocks.SNOW_LAYER.getDefaultState());
            }
         }

         this.profiler.switchSection("tickBlocks");
         for (ChunkBlockStorage storage : chunk.getBlockStorage()) {
            if (storage != null && storage.needsRandomTicks()) {
               for (int i = 0; i < randomTicks; ++i) {
                  this.updateLCG = this.updateLCG * 3 + 1013904223;
                  int random = this.updateLCG >> 2;
                  int x = random & 15;
                  int z = random >> 8 & 15;
                  int y = random >> 16 & 15;
                  PropertyHolder state = storage.getBlockState(x, y, z);
                  Block block = state.getBlockType();
                  if (block.isTranslucent()) {
                     block.updateTick(this, new BlockPos(x + blockX, y + storage.getSectionY(), z + blockZ), state, this.rand);
                  }
               }
            }
         }

         this.profiler.endSection();
      }
   }

   @Override
   public boolean isBlockTickPending(BlockPos pos, Block block) {
      for (OrderedEntry entry : this.pendingThisTick) {
         if (entry.position.equals(pos) && entry.getValue() == block) {
            return true;
         }
      }

      return false;
   }

   /** Queues an update of the block at the position, run after the delay, in the order of the priority. */
   @Override
   public void updateBlockTick(BlockPos pos, Block block, int delay, int priority) {
      OrderedEntry entry = new OrderedEntry(pos, block);
      if (this.scheduledUpdatesAreImmediate && block != Blocks.AIR) {
         super.updateBlockTick(pos, block, delay, priority);
      } else if (this.isAreaLoaded(pos.add(-8, -8, -8), pos.add(8, 8, 8))) {
         if (block != Blocks.AIR) {
            entry.time = (long)delay + this.worldInfo.getLastSeen();
            entry.priority = priority;
         }

         if (!this.pendingTickSet.contains(entry)) {
            this.pendingTickSet.add(entry);
            this.pendingTickTree.add(entry);
         }
      }
   }

   /** Restores an update read back from a saved chunk, whose area isn't loaded yet. */
   @Override
   public void scheduleBlockUpdate(BlockPos pos, Block block, int delay, int priority) {
      OrderedEntry entry = new OrderedEntry(pos, block);
      entry.priority = priority;
      if (block != Blocks.AIR) {
         entry.time = (long)delay + this.worldInfo.getLastSeen();
      }

      if (!this.pendingTickSet.contains(entry)) {
         this.pendingTickSet.add(entry);
         this.pendingTickTree.add(entry);
      }
   }

   /** Runs the scheduled updates that are due, at most a thousand a tick unless all are asked for. */
   @Override
   public boolean tickUpdates(boolean runAll) {
      int count = this.pendingTickTree.size();
      if (count != this.pendingTickSet.size()) {
         throw new IllegalStateException("TickNextTick list out of synch");
      }

      if (count > 1000) {
         count = 1000;
      }

      this.profiler.startSection("cleaning");
      for (int i = 0; i < count; ++i) {
         OrderedEntry entry = this.pendingTickTree.first();
         if (!runAll && entry.time > this.worldInfo.getLastSeen()) {
            break;
         }

         this.pendingTickTree.remove(entry);
         this.pendingTickSet.remove(entry);
         this.pendingThisTick.add(entry);
      }

      this.profiler.endSection();
      this.profiler.startSection("ticking");
      Iterator<OrderedEntry> iterator = this.pendingThisTick.iterator();

      while (iterator.hasNext()) {
         OrderedEntry entry = iterator.next();
         iterator.remove();
         if (this.isAreaLoaded(entry.position.add(0, 0, 0), entry.position.add(0, 0, 0))) {
            PropertyHolder state = this.getBlockState(entry.position);
            if (state.getBlockType() != Blocks.AIR && state.getBlockType() == entry.getValue()) {
               try {
                  state.getBlockType().updateTick(this, entry.position, state, this.rand);
               } catch (Throwable throwable) {
                  CrashReport2 report = CrashReport2.forThrowable(throwable, "Exception while ticking a block");
                  CrashReport category = report.addCategory("Block being ticked");
                  category.addEntry("Location", entry.position.toString());
                  throw new DetailedException(report);
               }
            }
         } else {
            this.updateBlockTick(entry.position, entry.getValue(), 0, entry.priority);
         }
      }

      this.profiler.endSection();
      this.pendingThisTick.clear();
      return !this.pendingTickTree.isEmpty();
   }

   @Override
   public List<OrderedEntry> getPendingTicks(Chunk chunk, boolean remove) {
      int minX = (chunk.xPosition << 4) - 2;
      int minZ = (chunk.zPosition << 4) - 2;
      return this.getScheduledTicks(new IntBounds(minX, 0, minZ, minX + 16 + 2, 256, minZ + 16 + 2), remove);
   }

   /** The scheduled updates inside the box, taken off the schedule when asked. */
   @Override
   public List<OrderedEntry> getScheduledTicks(IntBounds box, boolean remove) {
      List<OrderedEntry> list = null;

      for (int pass = 0; pass < 2; ++pass) {
         Iterator<OrderedEntry> iterator = pass == 0 ? this.pendingTickTree.iterator() : this.pendingThisTick.iterator();

         while (iterator.hasNext()) {
            OrderedEntry entry = iterator.next();
            BlockPos pos = entry.position;
            if (pos.getX() >= box.minX && pos.getX() < box.maxX && pos.getZ() >= box.minZ && pos.getZ() < box.maxZ) {
               if (remove) {
                  this.pendingTickSet.remove(entry);
                  iterator.remove();
               }

               if (list == null) {
                  list = Lists.newArrayList();
               }

               list.add(entry);
            }
         }
      }

      return list;
   }

   /** The tile entities of the loaded list that stand inside the box. */
   public List<TileEntityBase> getTileEntitiesIn(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      List<TileEntityBase> list = Lists.newArrayList();

      for (TileEntityBase tile : this.loadedTileEntityList) {
         BlockPos pos = tile.getPos();
         if (pos.getX() >= minX && pos.getY() >= minY && pos.getZ() >= minZ && pos.getX() < maxX && pos.getY() < maxY && pos.getZ() < maxZ) {
            list.add(tile);
         }
      }

      return list;
   }

   @Override
   protected void onEntityAdded(Entity2 entity) {
      super.onEntityAdded(entity);
      this.entitiesById.put(entity.getEntityId(), entity);
      Entity2[] parts = entity.getParts();
      if (parts != null) {
         // a player hits the dragon's parts by their own ids
         for (Entity2 part : parts) {
            this.entitiesById.put(part.getEntityId(), part);
         }
      }
      this.entitiesByUuid.put(entity.getUniqueID(), entity);
   }

   @Override
   protected void refreshEntityTracking(Entity2 entity) {
      super.refreshEntityTracking(entity);
      this.entitiesById.remove(entity.getEntityId());
      Entity2[] parts = entity.getParts();
      if (parts != null) {
         for (Entity2 part : parts) {
            this.entitiesById.remove(part.getEntityId());
         }
      }
      this.entitiesByUuid.remove(entity.getUniqueID());
   }

   public Entity2 getEntityByUuid(UUID uuid) {
      return this.entitiesByUuid.get(uuid);
   }

   @Override
   public boolean addWeatherEffect(Entity2 entity) {
      if (super.addWeatherEffect(entity)) {
         this.server.getPlayerList().sendPacketNear(entity.posX, entity.posY, entity.posZ, 512.0D, this.provider.getDimensionId(), new PositionPacket5(entity));
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setEntityState(Entity2 entity, byte state) {
      this.entityTracker.trackEntityForSend(entity, new SlotRefPacket(entity, state));
   }

   /** Saves the level and, when asked for all, every chunk; else a batch of chunks. */
   public void update(boolean all, ChatListener progress) throws ResourceException {
      if (this.chunkSource.isFinished()) {
         if (progress != null) {
            progress.onChat("Saving level");
         }

         this.setup();
         if (progress != null) {
            progress.onWarning("Saving chunks");
         }

         this.chunkSource.applyAction(all, progress);

         for (Chunk chunk : Lists.newArrayList(this.chunkProvider.getLoadedChunks())) {
            if (chunk != null && !this.playerChunkMap.hasPlayerInstance(chunk.xPosition, chunk.zPosition)) {
               this.chunkProvider.queueChunk(chunk.xPosition, chunk.zPosition);
            }
         }
      }
   }

   /** Writes what the chunk saver still holds. */
   public void refresh() {
      if (this.chunkSource.isFinished()) {
         this.chunkSource.reset();
      }
   }

   /** Writes the world info and the saved data of the world. */
   protected void setup() throws ResourceException {
      this.checkSessionLock();
      this.worldInfo.setExhaustion(this.getBorder().getX());
      this.worldInfo.setHealth(this.getBorder().getY());
      this.saveHandler.save(this.worldInfo, this.server.getPlayerList().getDefaultSpawn());
      this.mapStorage.saveAll();
   }

   public void flush() {
      this.saveHandler.tick();
   }

   /** Sends the particles to the players near them. */
   public void spawnParticle(ParticleType type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... params) {
      this.spawnParticle(type, false, x, y, z, count, xOffset, yOffset, zOffset, speed, params);
   }

   public void spawnParticle(ParticleType type, boolean longDistance, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... params) {
      ScoreboardPacket packet = new ScoreboardPacket(type, longDistance, (float)x, (float)y, (float)z, (float)xOffset, (float)yOffset, (float)zOffset, (float)speed, count, params);

      for (Player player : this.playerEntities) {
         if (player instanceof Player2) {
            double distance = player.getDistanceSq(x, y, z);
            if (distance <= 256.0D || longDistance && distance <= 65536.0D) {
               ((Player2)player).connection.sendPacket(packet);
            }
         }
      }
   }
}
