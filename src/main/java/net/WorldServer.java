/*
 * Client-side world that applies incoming entity, block, time and chunk changes and drives local
 * effects such as sounds, particles and lighting. Entities whose add fails are queued in
 * pendingEntities, and tick retries up to ten of them per call; loadedEntities records which
 * entities this class has taken charge of. tickChunks spreads chunk ticking across calls, ten
 * chunks at a time, using managedChunks to remember progress. Many methods read a static int array
 * and branch on whether it is null; the static initializer sets it non-null, and tick can replace
 * it later.
 */
package net;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

public class WorldServer extends World {
   /**
    * Network-side handle; sendServerMessage disconnects through its network manager.
    */
   private EntityList host;
   /**
    * Set by createChunkProvider, which the constructor calls, so tick and refreshChunk depend on
    * construction having finished.
    */
   private ChunkCache3 chunkProvider;
   /**
    * Entities added or replaced here; they leave on onEntityRemoved, removeEntityById, or when
    * refreshEntityTracking finds them dead.
    */
   private final Set loadedEntities = Sets.newHashSet();
   /**
    * Entities waiting for another add attempt: failed adds, and live entities dropped from
    * tracking; tick drains it.
    */
   private final Set pendingEntities = Sets.newHashSet();
   private final Minecraft server = Minecraft.getInstance();
   /**
    * Chunk positions already ticked in the current round; trimmed to the active set and cleared
    * once every active chunk has had its turn.
    */
   private final Set managedChunks = Sets.newHashSet();
   /**
    * Taken from entry 12 of the decoded table when the class initialises.
    */
   private static final String marker;
   /**
    * Reused for all 1000 probes in tickRandomBlocks instead of creating a position per probe.
    */
   private OctreeNode mutablePos = new OctreeNode(0, 0, 0, 3);
   /**
    * True only while setBlockWithFlags runs and isIntegratedRunning reported true; exposed through
    * isUpdatingBlock.
    */
   private boolean updatingBlock = false;
   /**
    * Shared by all instances; null versus non-null picks between the two branches in most methods.
    */
   private static int[] guardArray;
   /**
    * Fifteen entries filled by the static initializer, used by index as profiler section names,
    * game rule keys and values, a disconnect reason and crash report labels.
    */
   private static final String[] strings;

   public WorldServer(EntityList entities, ReplyStatus replyStatus, int dimensionId, Difficulty2 difficulty, Profiler profiler) {
      super(new NullWorldStorage(), new PlayerData(replyStatus, strings[3]), Dimension2.create(dimensionId), profiler, true);
      int[] guard = getGuardArray();
      this.host = entities;
      this.getWorldInfo().setDifficulty(difficulty);
      this.provider.init(this);
      this.setSpawnPoint(new BlockPos(8, 64, 8));
      this.chunkSource = this.createChunkProvider();
      this.mapStorage = new MapStorage();
      this.calculateInitialSkylight();
      this.calculateInitialWeather();
      // Publishes this world into a static field through ReflectionUtil.
      ReflectionUtil.setStaticField(ReflectionUtil.worldLoadHook, this);
      PlayerController controller = this.server.controller;
      // Only the plain controller is wrapped; subclasses are left as they are.
      if ((guard == null || controller != null) && controller.getClass() == PlayerController.class) {
         // After wrapping, isIntegratedRunning sees a ReentrancyGuard and can ask it whether it is
         // guarded.
         this.server.controller = new ReentrancyGuard(this.server, entities);
      }

      if (guard == null) {
         // Gives Entity2 a five-slot string array; tick checks for it and then installs a new
         // guard array.
         Entity2.setGuardStrings(new String[5]);
      }
   }

   @Override
   public void tick() {
      int[] guard = getGuardArray();
      super.tick();
      // Total time advances on every tick, but world time only advances when the guard is set and
      // the game rule named by strings[9] reads true.
      this.setTotalWorldTime(this.getTotalWorldTime() + 1L);
      boolean advanceTime = this.getGameRules().getBoolean(strings[9]);
      if (guard != null) {
         if (advanceTime) {
            this.setWorldTime(this.getWorldTime() + 1L);
         }

         this.profiler.startSection(strings[1]);

         // Spawns at most ten queued entities per tick.
         for(int spawned = 0; spawned < 10 && !this.pendingEntities.isEmpty(); ++spawned) {
            // Sets have no order, so any queued entity may come first; it is removed before
            // addEntity so that a failed add puts it back through addEntity's own queueing.
            Entity2 entity = (Entity2)this.pendingEntities.iterator().next();
            this.pendingEntities.remove(entity);
            // Entities already in the loaded list are simply dropped from the queue.
            if (!this.loadedEntityList.contains(entity)) {
               this.addEntity(entity);
            }
         }

         this.profiler.switchSection(strings[7]);
         this.chunkProvider.isReady();
      }

      try {
         this.profiler.switchSection(strings[4]);
         this.tickChunks();
         this.profiler.endSection();
         if (Entity2.getGuardStrings() != null) {
            // Once Entity2 holds its strings, a fresh four-slot array makes later calls take the
            // non-null branches.
            setGuardArray(new int[4]);
         }

      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   /**
    * Does nothing; setBlockState still calls it with a one-block range.
    */
   public void notifyNeighbors(int x1, int y1, int z1, int x2, int y2, int z2) {
   }

   @Override
   protected Board createChunkProvider() {
      // Kept in a field as well as returned so other methods can reach the concrete ChunkCache3.
      this.chunkProvider = new ChunkCache3(this);
      return this.chunkProvider;
   }

   @Override
   protected void tickChunks() {
      // Ticks at most ten unticked active chunks per call. With 25 active chunks: first call ticks
      // 10, second 10, third the remaining 5; on the fourth, managedChunks holds 25, equal to the
      // active count, so it is cleared and a new round starts with 10.
      int[] guard = getGuardArray();
      super.tickChunks();
      // Dropping inactive chunks first keeps the size comparison with the active set meaningful.
      this.managedChunks.retainAll(this.activeChunkSet);
      int processed = this.managedChunks.size();
      if (guard != null) {
         if (processed == this.activeChunkSet.size()) {
            this.managedChunks.clear();
         }

         // The count restarts so the limit of ten applies to this call only.
         processed = 0;
      }

      for(ChunkPos pos : this.activeChunkSet) {
         boolean managed = this.managedChunks.contains(pos);
         if (guard == null || !managed) {
            // With the guard set, the chunk coordinate is scaled to its corner block, so chunk (3,
            // -2) gives blockX 48 and blockZ -32.
            int blockX = guard == null ? (managed ? 1 : 0) : pos.chunkX * 16;
            int blockZ = pos.chunkZ * 16;
            this.profiler.startSection(strings[2]);
            Chunk chunk = this.getChunk(pos.chunkX, pos.chunkZ);
            this.tickChunk(blockX, blockZ, chunk);
            this.profiler.endSection();
            this.managedChunks.add(pos);
            // Returning after the tenth tick leaves the rest of the active set for later calls.
            if (++processed >= 10) {
               return;
            }
         }

         if (guard == null) {
            break;
         }
      }

   }

   public void refreshChunk(int chunkX, int chunkZ, boolean force) {
      int[] guard = getGuardArray();
      // Only a forced refresh with the guard set creates the chunk; every other case unloads it.
      if (guard != null && force) {
         this.chunkProvider.createChunk(chunkX, chunkZ);
      } else {
         this.chunkProvider.unloadChunk(chunkX, chunkZ);
      }

      if (!force) {
         // Unloading also marks the whole column for re-rendering; for chunkX 2 that covers x 32
         // to 47 and y 0 to 256.
         this.markBlockRangeForRenderUpdate(chunkX * 16, 0, chunkZ * 16, chunkX * 16 + 15, 256, chunkZ * 16 + 15);
      }

   }

   @Override
   public boolean addEntity(Entity2 entity) {
      int[] guard = getGuardArray();
      boolean added = super.addEntity(entity);
      // Tracked even when the add fails, so refreshEntityTracking later treats it as belonging to
      // this world.
      this.loadedEntities.add(entity);
      if (guard == null) {
         return added;
      }

      if (!added) {
         // A failed add is queued for tick to retry.
         this.pendingEntities.add(entity);
      } else if (entity instanceof AbstractMinecart) {
         // A successfully added minecart has a ParticleSmoke built from it passed to the sound
         // handler.
         this.server.getSoundHandler().playSound(new ParticleSmoke((AbstractMinecart)entity));
      }

      return added;
   }

   @Override
   public void onEntityRemoved(Entity2 entity) {
      super.onEntityRemoved(entity);
      this.loadedEntities.remove(entity);
   }

   @Override
   protected void onEntityAdded(Entity2 entity) {
      int[] guard = getGuardArray();
      super.onEntityAdded(entity);
      // Once the parent has really added the entity, it leaves the queue so tick does not add it
      // again.
      if (guard != null && this.pendingEntities.contains(entity)) {
         this.pendingEntities.remove(entity);
      }
   }

   @Override
   protected void refreshEntityTracking(Entity2 entity) {
      super.refreshEntityTracking(entity);
      int[] guard = getGuardArray();
      // Runs after the parent's handling and only for entities this class tracks.
      boolean tracked = this.loadedEntities.contains(entity);
      if (guard == null || !tracked) {
         return;
      }

      // Living entities are queued to be spawned again, others are dropped.
      if (entity.isEntityAlive()) {
         this.pendingEntities.add(entity);
      } else {
         this.loadedEntities.remove(entity);
      }
   }

   public void replaceEntity(int id, Entity2 entity) {
      // With the guard set, the old entity under the id is removed, the new one is tracked and
      // added, and a failed add is queued; without it, the id is set on whatever entity is already
      // registered.
      int[] guard = getGuardArray();
      Entity2 existing = this.getEntityById(id);
      Entity2 target = existing;
      if (guard != null) {
         if (existing != null) {
            this.onEntityRemoved(existing);
         }

         this.loadedEntities.add(entity);
         target = entity;
      }

      target.setEntityId(id);
      if (guard != null && !this.addEntity(entity)) {
         this.pendingEntities.add(entity);
      }

      // The id map always ends up pointing at the new entity, even when its add failed.
      this.entitiesById.put(id, entity);
   }

   @Override
   public Entity2 getEntityById(int id) {
      // The local player is answered before the id map is consulted.
      return id == this.server.player.getEntityId() ? this.server.player : super.getEntityById(id);
   }

   public Entity2 removeEntityById(int id) {
      int[] guard = getGuardArray();
      // Returns null when nothing is mapped; with the guard set, a found entity is also untracked
      // and passed through the removal hook.
      Entity2 entity = this.entitiesById.remove(id);
      if (guard != null && entity != null) {
         this.loadedEntities.remove(entity);
         this.onEntityRemoved(entity);
      }

      return entity;
   }

   public boolean setBlockState(BlockPos pos, PropertyHolder state) {
      int x = pos.getX();
      int y = pos.getY();
      int z = pos.getZ();
      this.notifyNeighbors(x, y, z, x, y, z);
      // Calls the parent's setBlockWithFlags directly with flags 3, so this class's override is
      // bypassed and updatingBlock is not set.
      return super.setBlockWithFlags(pos, state, 3);
   }

   @Override
   public void sendServerMessage() {
      this.host.getNetworkManager().disconnect(new NamedTag(strings[5]));
   }

   @Override
   protected void onTickEnd() {
   }

   @Override
   protected int getViewDistance() {
      return this.server.gameSettings.renderDistance;
   }

   public void tickRandomBlocks(int centerX, int centerY, int centerZ) {
      int[] guard = getGuardArray();
      // Each axis offset is nextInt(16) minus nextInt(16), giving -15 to 15 and favouring the
      // centre; for example 3 minus 12 gives -9.
      int range = 16;
      // This generator feeds the blocks' display ticks, while positions come from the world's own
      // rand.
      Random random = new Random();
      ItemStack heldItem = this.server.player.getHeldItem();
      boolean showBarriers = false;
      // Barrier particles appear only in creative mode while the held item's block is a barrier.
      if (this.server.controller.getGameMode() == GameMode.CREATIVE && (guard == null || heldItem != null)
            && Block.getBlockFromItem(heldItem.getItem()) == Blocks.BARRIER) {
         showBarriers = true;
      }

      OctreeNode pos = this.mutablePos;

      for(int attempt = 0; attempt < 1000; ++attempt) {
         int x = centerX + this.rand.nextInt(range) - this.rand.nextInt(range);
         int y = centerY + this.rand.nextInt(range) - this.rand.nextInt(range);
         int z = centerZ + this.rand.nextInt(range) - this.rand.nextInt(range);
         pos.setPosition(x, y, z);
         PropertyHolder state = this.getBlockState(pos);
         state.getBlockType().randomDisplayTick(this, pos, state, random);
         if (guard == null) {
            break;
         }

         if (showBarriers && state.getBlockType() == Blocks.BARRIER) {
            // The particle is placed at the block's centre, offset 0.5 on each axis.
            this.addParticle(ParticleType.BARRIER, x + 0.5F, y + 0.5F, z + 0.5F, 0.0D, 0.0D, 0.0D, new int[0]);
         }
      }

   }

   public void tickEntities() {
      int[] guard = getGuardArray();
      // Unloaded entities leave the loaded list first, then are detached from their chunks and
      // passed to refreshEntityTracking before the list is cleared.
      this.loadedEntityList.removeAll(this.unloadedEntityList);

      for(int index = 0; index < this.unloadedEntityList.size(); ++index) {
         Entity2 entity = this.unloadedEntityList.get(index);
         int chunkX = entity.chunkCoordX;
         int chunkZ = entity.chunkCoordZ;
         if (guard == null) {
            break;
         }

         if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
            this.getChunk(chunkX, chunkZ).removeEntity(entity);
         }
      }

      for(int index = 0; index < this.unloadedEntityList.size(); ++index) {
         try {
            this.refreshEntityTracking(this.unloadedEntityList.get(index));
         } catch (WrappedException e) {
            throw wrapException(e);
         }

         if (guard == null) {
            break;
         }
      }

      if (guard != null) {
         this.unloadedEntityList.clear();
      }

      for(int index = 0; index < this.loadedEntityList.size(); ++index) {
         Entity2 entity = this.loadedEntityList.get(index);
         if (guard == null) {
            this.refreshEntityTracking(entity);
            break;
         }

         // Detaches the entity from a mount that is gone or no longer carries it.
         if (entity.ridingEntity != null) {
            // An entity still carried by a living mount skips the rest of this pass, including the
            // dead check.
            if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
               continue;
            }

            entity.ridingEntity.riddenByEntity = null;
            entity.ridingEntity = null;
         }

         if (entity.isDead) {
            int chunkX = entity.chunkCoordX;
            int chunkZ = entity.chunkCoordZ;
            if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
               this.getChunk(chunkX, chunkZ).removeEntity(entity);
            }

            // Stepping the index back makes the next iteration read the element that shifted into
            // this slot.
            this.loadedEntityList.remove(index--);
            this.refreshEntityTracking(entity);
         }
      }

   }

   @Override
   public CrashReport populateCrashReport(CrashReport2 reportSource) {
      // Four extra details are added under labels taken from the decoded table.
      CrashReport report = super.populateCrashReport(reportSource);
      String[] names = strings;
      report.addDetail(names[10], new ReportSummary(this));
      report.addDetail(names[13], new WorldEntityDetail(this));
      report.addDetail(names[11], new ProfileNameTask(this));
      report.addDetail(names[6], new ResultCallable(this));
      return report;
   }

   public void playSoundAtBlock(BlockPos pos, String soundName, float volume, float pitch, boolean flag) {
      // Block sounds come from the block's centre, offset 0.5 on each axis.
      this.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, soundName, volume, pitch, flag);
   }

   @Override
   public void playSound(double x, double y, double z, String soundName, float volume, float pitch, boolean flag) {
      int[] guard = getGuardArray();
      double distanceSq = this.server.getRenderViewEntity().getDistanceSq(x, y, z);
      FloatAnimation sound = new FloatAnimation(new NamespacedId(soundName), volume, pitch, (float)x, (float)y, (float)z);
      // Distant sounds are delayed by their distance.
      if (flag && (guard == null || distanceSq > 100.0D)) {
         double delay = Math.sqrt(distanceSq) / 40.0D;
         this.server.getSoundHandler().playDelayedSound(sound, (int)(delay * 20.0D));
         if (guard != null) {
            // With the guard set a delayed sound is not also played immediately; without it,
            // execution falls through to the immediate play.
            return;
         }
      }

      this.server.getSoundHandler().playSound(sound);
   }

   @Override
   public void spawnParticle(double x, double y, double z, double motionX, double motionY, double motionZ, NBTTagCompound tag) {
      this.server.effectRenderer.addParticle(new ParticleEmitter(this, x, y, z, motionX, motionY, motionZ, this.server.effectRenderer, tag));
   }

   public void setWorldSettings(Scoreboard connection) {
      this.scoreboard = connection;
   }

   @Override
   public void setWorldTime(long time) {
      int[] guard = getGuardArray();
      if (guard != null) {
         if (time < 0L) {
            // A negative time is made positive, so -6000 becomes 6000, and the rule named by
            // strings[0] is set to strings[8]; otherwise the rule named by strings[9], which tick
            // reads, is set to strings[14].
            time = -time;
            this.getGameRules().setValue(strings[0], strings[8]);
         } else {
            this.getGameRules().setValue(strings[9], strings[14]);
         }
      } else {
         this.getGameRules().setValue(strings[0], strings[8]);
         this.getGameRules().setValue(strings[9], strings[14]);
      }

      super.setWorldTime(time);
   }

   @Override
   public int getLightLevel(BlockPos pos, int level) {
      int[] guard = getGuardArray();
      int light = super.getLightLevel(pos, level);
      // Both branches give the same result: LightAdjuster changes the level only when dynamic
      // lights are enabled.
      boolean enabled = Platform.isDynamicLights();
      if (guard == null) {
         return enabled ? LightAdjuster.apply(pos, light) : light;
      }

      if (enabled) {
         light = LightAdjuster.apply(pos, light);
      }

      return light;
   }

   @Override
   public boolean setBlockWithFlags(BlockPos pos, PropertyHolder state, int flags) {
      // The flag is raised only for the duration of the parent call, so code reached from it can
      // check isUpdatingBlock.
      this.updatingBlock = this.isIntegratedRunning();
      boolean changed = super.setBlockWithFlags(pos, state, flags);
      this.updatingBlock = false;
      return changed;
   }

   private boolean isIntegratedRunning() {
      int[] guard = getGuardArray();
      // True only when the controller is the ReentrancyGuard installed by the constructor and,
      // with the guard set, it reports itself guarded.
      boolean wrapped = this.server.controller instanceof ReentrancyGuard;
      if (guard == null) {
         return wrapped;
      }

      if (!wrapped) {
         return false;
      }

      return ((ReentrancyGuard)this.server.controller).isGuarded();
   }

   public boolean isUpdatingBlock() {
      return this.updatingBlock;
   }

   /**
    * Let code in this package read this world's private sets and client instance.
    */
   static Set getLoadedEntities(WorldServer world) {
      return world.loadedEntities;
   }

   static Set getPendingEntities(WorldServer world) {
      return world.pendingEntities;
   }

   static Minecraft getServer(WorldServer world) {
      return world.server;
   }

   /**
    * Replaces the shared array read by every instance's branches.
    */
   public static void setGuardArray(int[] guard) {
      guardArray = guard;
   }

   public static int[] getGuardArray() {
      return guardArray;
   }

   // Decodes the string table.
   static {
      String[] decoded = new String[15];
      int[] guard = new int[1];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // The guard array is made non-null before any decoding, so instances created after class
      // setup start on the non-null branches.
      setGuardArray(guard);
      char chunkLength = 15;
      int index = -1;
      int key = 103;
      boolean secondPass = false;

      while(true) {
         ++index;
         // The index starts at -1 and is incremented first, so the first chunk begins at position
         // 0.
         String chunk = data.substring(index, index + chunkLength);
         char[] chars = chunk.toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch(pos % 7) {
            case 0:
               mask = 71;
               break;
            case 1:
               mask = 93;
               break;
            case 2:
               mask = 71;
               break;
            case 3:
               mask = 100;
               break;
            case 4:
               mask = 2;
               break;
            case 5:
               mask = 92;
               break;
            default:
               mask = 46;
            }

            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         index += chunkLength;
         if (index < dataLength) {
            // After a chunk, the index points at the character that holds the next chunk's length.
            chunkLength = data.charAt(index);
         } else if (!secondPass) {
            data = "";
            dataLength = "".length();
            chunkLength = 14;
            index = -1;
            key = 95;
            secondPass = true;
         } else {
            break;
         }
      }

      strings = decoded;
      marker = strings[12];
   }

   private static WrappedException wrapException(WrappedException exception) {
      // Returns the same exception so callers can write it as a throw statement.
      return exception;
   }
}
