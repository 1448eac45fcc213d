package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * A world: its chunks, blocks, entities, tile entities, light, weather and time.
 * The client world and the server world extend it.
 */
public abstract class World implements WorldAccessor {
   private static Entity2[] entityPool = new Entity2[0];
   private int seaLevel = 63;
   protected boolean scheduledUpdatesAreImmediate;
   public final List<Entity2> loadedEntityList = Lists.newArrayList();
   public final List<Entity2> loadedEntities = this.loadedEntityList;
   public final List<Entity2> entities = this.loadedEntityList;
   protected final List<Entity2> unloadedEntityList = Lists.newArrayList();
   public final List<TileEntityBase> loadedTileEntityList = Lists.newArrayList();
   public final List<TileEntityBase> loadedTileEntities = this.loadedTileEntityList;
   public final List<TileEntityBase> tileEntities = this.loadedTileEntityList;
   public final List<TileEntityBase> tickableTileEntities = Lists.newArrayList();
   private final List<TileEntityBase> addedTileEntityList = Lists.newArrayList();
   private final List<TileEntityBase> tileEntitiesToBeRemoved = Lists.newArrayList();
   public final List<Player> playerEntities = Lists.newArrayList();
   public final List<Player> players = this.playerEntities;
   public final List<Entity2> weatherEffects = Lists.newArrayList();
   protected final Map<Integer, Entity2> entitiesById = Maps.newHashMap();
   private int skylightSubtracted;
   protected int updateLCG = new Random().nextInt();
   protected float prevRainingStrength;
   protected float rainingStrength;
   protected float prevThunderingStrength;
   protected float thunderingStrength;
   private int lastLightningBolt;
   public final Random rand = new Random();
   public final Random random = this.rand;
   public final Dimension2 provider;
   public final Dimension2 dimension;
   protected List<GameEventListener> worldAccesses = Lists.newArrayList();
   protected Board chunkSource;
   protected final SaveStorage saveHandler;
   public PlayerData worldInfo;
   protected boolean findingSpawnPoint;
   protected PersistentRegistry mapStorage;
   protected PathManager pathManager;
   public final Profiler profiler;
   private final Calendar theCalendar = Calendar.getInstance();
   protected Scoreboard scoreboard = new Scoreboard();
   public final boolean isRemote;
   public final boolean clientSide;
   protected Set<ChunkPos> activeChunkSet = Sets.newHashSet();
   protected boolean spawnHostileMobs;
   protected boolean spawnPeacefulMobs;
   private boolean processingLoadedTiles;
   private final Tween worldBorder;
   int[] lightUpdateBlockList;

   protected World(SaveStorage saveHandler, PlayerData info, Dimension2 provider, Profiler profiler, boolean client) {
      this.spawnHostileMobs = true;
      this.spawnPeacefulMobs = true;
      this.lightUpdateBlockList = new int[32768];
      this.saveHandler = saveHandler;
      this.profiler = profiler;
      this.worldInfo = info;
      this.provider = provider;
      this.dimension = provider;
      this.isRemote = client;
      this.clientSide = client;
      this.worldBorder = provider.createRenderSettings();
   }

   public World init() {
      return this;
   }

   protected abstract Board createChunkProvider();

   protected abstract int getViewDistance();

   public static Entity2[] getEntities() {
      return entityPool;
   }

   public static Entity2[] getEntityPool() {
      return entityPool;
   }

   public static Entity2[] getEntityArray() {
      return entityPool;
   }

   public static Entity2[] getLoadedEntities() {
      return entityPool;
   }

   public static void setEntityPool(Entity2[] pool) {
      entityPool = pool;
   }

   // ---- chunks and block access ----

   @Override
   public Biome getBiome(BlockPos pos) {
      if (this.isBlockLoaded(pos)) {
         Chunk chunk = this.getChunk(pos);
         try {
            return chunk.getBiome(pos, this.provider.getWorldChunkManager());
         } catch (Throwable throwable) {
            CrashReport2 report = CrashReport2.forThrowable(throwable, "Getting biome");
            CrashReport category = report.addCategory("Coordinates of biome request");
            category.addDetail("Location", new NameLookupTask(this, pos));
            throw new DetailedException(report);
         }
      } else {
         return this.provider.getWorldChunkManager().getBlockAt(pos, Biome.BIOME_1);
      }
   }

   public BlockMap getBiomeProvider() {
      return this.provider.getWorldChunkManager();
   }

   public BlockMap getBiomeSource() {
      return this.getBiomeProvider();
   }

   public void initialize(ReplyStatus settings) {
      this.worldInfo.setDead(true);
   }

   public Block getGroundAboveSeaLevel(BlockPos pos) {
      BlockPos top = new BlockPos(pos.getX(), this.getSeaLevel(), pos.getZ());

      while (!this.isAirAt(top.up())) {
         top = top.up();
      }

      return this.getBlockState(top).getBlockType();
   }

   private boolean isValid(BlockPos pos) {
      return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 && pos.getY() >= 0 && pos.getY() < 256;
   }

   public boolean isValidPosition(BlockPos pos) {
      return this.isValid(pos);
   }

   @Override
   public boolean isAirAt(BlockPos pos) {
      return this.getBlockState(pos).getBlockType() == Blocks.AIR;
   }

   public boolean isAirBlock(BlockPos pos) {
      return this.isAirAt(pos);
   }

   public boolean isAir(BlockPos pos) {
      return this.isAirAt(pos);
   }

   public boolean isEmpty(BlockPos pos) {
      return this.isAirAt(pos);
   }

   public boolean isBlockLoaded(BlockPos pos) {
      return this.isBlockLoaded(pos, true);
   }

   public boolean isBlockLoaded(BlockPos pos, boolean allowEmpty) {
      return this.isValid(pos) && this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, allowEmpty);
   }

   public boolean isAreaLoaded(BlockPos center, int radius) {
      return this.isAreaLoaded(center, radius, true);
   }

   public boolean isAreaLoaded(BlockPos center, int radius, boolean allowEmpty) {
      return this.isAreaLoaded(center.getX() - radius, center.getY() - radius, center.getZ() - radius, center.getX() + radius, center.getY() + radius, center.getZ() + radius, allowEmpty);
   }

   public boolean isAreaLoaded(BlockPos from, BlockPos to) {
      return this.isAreaLoaded(from, to, true);
   }

   public boolean isAreaLoaded(BlockPos from, BlockPos to, boolean allowEmpty) {
      return this.isAreaLoaded(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ(), allowEmpty);
   }

   public boolean isAreaLoaded(BlockPos pos) {
      return this.isBlockLoaded(pos);
   }

   public boolean isAreaLoaded(BoundingBox box) {
      return this.isAreaLoaded(MathHelper.floor(box.minX), MathHelper.floor(box.minY), MathHelper.floor(box.minZ), MathHelper.floor(box.maxX), MathHelper.floor(box.maxY), MathHelper.floor(box.maxZ), true);
   }

   public boolean isAreaLoaded(IntBounds box) {
      return this.isAreaLoaded(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, true);
   }

   private boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean allowEmpty) {
      if (maxY >= 0 && minY < 256) {
         minX >>= 4;
         minZ >>= 4;
         maxX >>= 4;
         maxZ >>= 4;

         for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
               if (!this.isChunkLoaded(x, z, allowEmpty)) {
                  return false;
               }
            }
         }

         return true;
      } else {
         return false;
      }
   }

   protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
      return this.chunkSource.isInBounds(x, z) && (allowEmpty || !this.chunkSource.getCellAt(x, z).isEmpty());
   }

   public Chunk getChunk(BlockPos pos) {
      return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
   }

   public Chunk getChunkFromBlockCoords(BlockPos pos) {
      return this.getChunk(pos);
   }

   public Chunk getChunk(int chunkX, int chunkZ) {
      return this.chunkSource.getCellAt(chunkX, chunkZ);
   }

   public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
      return this.getChunk(chunkX, chunkZ);
   }

   public Board getChunkProvider() {
      return this.chunkSource;
   }

   public Board getBoard() {
      return this.chunkSource;
   }

   public boolean setBlockWithFlags(BlockPos pos, PropertyHolder state, int flags) {
      if (!this.isValid(pos)) {
         return false;
      } else if (!this.isRemote && this.worldInfo.getDimension() == OptionKind.quinary) {
         return false;
      } else {
         Chunk chunk = this.getChunk(pos);
         Block block = state.getBlockType();
         PropertyHolder old = chunk.setBlockState(pos, state);
         if (old == null) {
            return false;
         } else {
            Block oldBlock = old.getBlockType();
            if (block.getLightOpacity() != oldBlock.getLightOpacity() || block.getLightLevel() != oldBlock.getLightLevel()) {
               this.profiler.startSection("checkLight");
               this.checkLight(pos);
               this.profiler.endSection();
            }

            if ((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0) && chunk.isPopulated()) {
               this.markBlockForUpdate(pos);
            }

            if (!this.isRemote && (flags & 1) != 0) {
               this.notifyNeighborsRespectDebug(pos, oldBlock);
            }

            return true;
         }
      }
   }

   public boolean setBlockState(BlockPos pos, PropertyHolder state, int flags) {
      return this.setBlockWithFlags(pos, state, flags);
   }

   public boolean setBlockState(BlockPos pos, PropertyHolder state) {
      return this.setBlockWithFlags(pos, state, 3);
   }

   public boolean setBlock(BlockPos pos, PropertyHolder state, int flags) {
      return this.setBlockWithFlags(pos, state, flags);
   }

   public boolean setBlock(BlockPos pos, PropertyHolder state) {
      return this.setBlockWithFlags(pos, state, 3);
   }

   public boolean setBlockStateWithFlags(BlockPos pos, PropertyHolder state, int flags) {
      return this.setBlockWithFlags(pos, state, flags);
   }

   public boolean setBlockToAir(BlockPos pos) {
      return this.setBlockWithFlags(pos, Blocks.AIR.getDefaultState(), 3);
   }

   public boolean setAir(BlockPos pos) {
      return this.setBlockToAir(pos);
   }

   public boolean removeBlock(BlockPos pos) {
      return this.setBlockToAir(pos);
   }

   /** Breaks the block with its sound and particles, dropping its items when asked. */
   public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
      PropertyHolder state = this.getBlockState(pos);
      Block block = state.getBlockType();
      if (block == Blocks.AIR) {
         return false;
      } else {
         this.playAuxSFX(2001, pos, Block.getStateId(state));
         if (dropBlock) {
            block.dropBlockAsItem(this, pos, state, 0);
         }

         return this.setBlockWithFlags(pos, Blocks.AIR.getDefaultState(), 3);
      }
   }

   public boolean breakBlock(BlockPos pos, boolean dropBlock) {
      return this.destroyBlock(pos, dropBlock);
   }

   public void markAndNotifyBlock(BlockPos pos, Block block) {
      this.markBlockForUpdate(pos);
      this.notifyNeighborsRespectDebug(pos, block);
   }

   public void notifyNeighborsRespectDebug(BlockPos pos, Block block) {
      if (this.worldInfo.getDimension() != OptionKind.quinary) {
         this.notifyNeighborsOfStateChange(pos, block);
      }
   }

   public void markBlocksDirtyVertical(int x, int z, int y1, int y2) {
      if (y1 > y2) {
         int swap = y2;
         y2 = y1;
         y1 = swap;
      }

      if (!this.provider.hasCeiling()) {
         for (int y = y1; y <= y2; ++y) {
            this.checkLightFor(LightType.SKY, new BlockPos(x, y, z));
         }
      }

      this.markBlockRangeForRenderUpdate(x, y1, z, x, y2, z);
   }

   public void markBlockForUpdate(BlockPos pos) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onWindowOpen(pos);
      }
   }

   /** Clears the block (a small mushroom before it grows huge). */
   public void markForUpdate(BlockPos pos) {
      this.setBlockToAir(pos);
   }

   public void markBlockRangeForRenderUpdate(BlockPos from, BlockPos to) {
      this.markBlockRangeForRenderUpdate(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
   }

   public void markBlockRangeForRenderUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onBlockChange(x1, y1, z1, x2, y2, z2);
      }
   }

   public void notifyLightSet(BlockPos pos) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onWindowClose(pos);
      }
   }

   public void notifyNeighborsOfStateChange(BlockPos pos, Block block) {
      this.notifyBlockOfStateChange(pos.west(), block);
      this.notifyBlockOfStateChange(pos.east(), block);
      this.notifyBlockOfStateChange(pos.down(), block);
      this.notifyBlockOfStateChange(pos.up(), block);
      this.notifyBlockOfStateChange(pos.north(), block);
      this.notifyBlockOfStateChange(pos.south(), block);
   }

   public void notifyNeighbors(BlockPos pos, Block block) {
      this.notifyNeighborsOfStateChange(pos, block);
   }

   public void notifyNeighbors(BlockPos pos) {
      this.notifyNeighborsOfStateChange(pos, this.getBlockState(pos).getBlockType());
   }

   public void notifyNeighborsOf(BlockPos pos, Block block) {
      this.notifyNeighborsOfStateChange(pos, block);
   }

   public void notifyNeighborStateChange(BlockPos pos, Block block) {
      this.notifyNeighborsOfStateChange(pos, block);
   }

   public void updateNeighbors(BlockPos pos, Block block) {
      this.notifyNeighborsOfStateChange(pos, block);
   }

   public void notifyNeighborsOfStateExcept(BlockPos pos, Block block, Direction skipSide) {
      for (Direction side : Direction.VALUES) {
         if (side != skipSide) {
            this.notifyBlockOfStateChange(pos.offset(side), block);
         }
      }
   }

   public void notifyBlockOfStateChange(BlockPos pos, Block neighbor) {
      if (!this.isRemote) {
         PropertyHolder state = this.getBlockState(pos);
         try {
            state.getBlockType().neighborChanged(this, pos, state, neighbor);
         } catch (Throwable throwable) {
            CrashReport2 report = CrashReport2.forThrowable(throwable, "Exception while updating neighbours");
            CrashReport category = report.addCategory("Block being updated");
            category.addDetail("Source block", new DescribeTask(this, neighbor));
            category.addEntry("Block", String.valueOf(state));
            category.addDetail("Location", new NameLookupTask(this, pos));
            throw new DetailedException(report);
         }
      }
   }

   public void notifyBlock(BlockPos pos, Block neighbor) {
      this.notifyBlockOfStateChange(pos, neighbor);
   }

   public void notifyBlockChange(BlockPos pos, Block block) {
      this.markAndNotifyBlock(pos, block);
   }

   public boolean isBlockTickPending(BlockPos pos, Block block) {
      return false;
   }

   public boolean canSeeSky(BlockPos pos) {
      return this.getChunk(pos).canSeeSky(pos);
   }

   public boolean canBlockSeeSky(BlockPos pos) {
      if (pos.getY() >= this.getSeaLevel()) {
         return this.canSeeSky(pos);
      } else {
         BlockPos top = new BlockPos(pos.getX(), this.getSeaLevel(), pos.getZ());
         if (!this.canSeeSky(top)) {
            return false;
         } else {
            for (top = top.down(); top.getY() > pos.getY(); top = top.down()) {
               Block block = this.getBlockState(top).getBlockType();
               if (block.getLightOpacity() > 0 && !block.getMaterial().isLiquid()) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public PropertyHolder getBlockState(BlockPos pos) {
      if (!this.isValid(pos)) {
         return Blocks.AIR.getDefaultState();
      } else {
         return this.getChunk(pos).getBlockState(pos);
      }
   }

   public PropertyHolder getState(BlockPos pos) {
      return this.getBlockState(pos);
   }

   public PropertyHolder getStateAt(BlockPos pos) {
      return this.getBlockState(pos);
   }

   public Block getBlockAt(BlockPos pos) {
      return this.getBlockState(pos).getBlockType();
   }

   public boolean isAtState(BlockPos pos, PropertyHolder state) {
      return this.getBlockState(pos) == state;
   }

   /** Whether it rains: the fire asks it, to go out and to spread no further in the rain. */
   @Override
   public boolean isClient() {
      return this.isRaining();
   }

   /** Whether this is the client's world: the server's chunk cache asks it before it loads a missing chunk. */
   public boolean isRemote() {
      return this.isRemote;
   }

   @Override
   public OptionKind getWorldData() {
      return this.worldInfo.getDimension();
   }

   public OptionKind getWorldType() {
      return this.worldInfo.getDimension();
   }

   public boolean isDaytime() {
      return this.skylightSubtracted < 4;
   }

   // ---- light ----

   public int getLight(BlockPos pos) {
      if (pos.getY() < 0) {
         return 0;
      } else {
         if (pos.getY() >= 256) {
            pos = new BlockPos(pos.getX(), 255, pos.getZ());
         }

         return this.getChunk(pos).getLightSubtracted(pos, 0);
      }
   }

   public int getLightFromNeighbors(BlockPos pos) {
      return this.getLight(pos, true);
   }

   public int getLight(BlockPos pos, boolean checkNeighbors) {
      if (pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000) {
         if (checkNeighbors && this.getBlockState(pos).getBlockType().isOpaqueCube() && !this.isAirAt(pos)) {
            int light = this.getLight(pos.up(), false);
            for (Direction side : Direction.HORIZONTALS) {
               light = Math.max(light, this.getLight(pos.offset(side), false));
            }

            return light;
         } else if (pos.getY() < 0) {
            return 0;
         } else {
            if (pos.getY() >= 256) {
               pos = new BlockPos(pos.getX(), 255, pos.getZ());
            }

            return this.getChunk(pos).getLightSubtracted(pos, this.skylightSubtracted);
         }
      } else {
         return 15;
      }
   }

   public int getLight(LightType type, BlockPos pos) {
      return this.getLightFor(type, pos);
   }

   /** The top block of the column: the first position where the sky is seen. */
   public BlockPos getHeight(BlockPos pos) {
      int y;
      if (pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000) {
         y = this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, true) ? this.getChunk(pos.getX() >> 4, pos.getZ() >> 4).getHeight(pos.getX() & 15, pos.getZ() & 15) : 0;
      } else {
         y = this.getSeaLevel() + 1;
      }

      return new BlockPos(pos.getX(), y, pos.getZ());
   }

   public BlockPos getHeightmapPos(BlockPos pos) {
      return this.getHeight(pos);
   }

   public BlockPos getHeightPos(BlockPos pos) {
      return this.getHeight(pos);
   }

   public int getChunksLowestHorizon(int x, int z) {
      if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
         if (!this.isChunkLoaded(x >> 4, z >> 4, true)) {
            return 0;
         }

         return this.getChunk(x >> 4, z >> 4).getLowestHeight();
      } else {
         return this.getSeaLevel() + 1;
      }
   }

   public int getLightFromNeighborsFor(LightType type, BlockPos pos) {
      if (this.provider.hasCeiling() && type == LightType.SKY) {
         return 0;
      } else {
         if (pos.getY() < 0) {
            pos = new BlockPos(pos.getX(), 0, pos.getZ());
         }

         if (!this.isValid(pos)) {
            return type.defaultLightValue;
         } else if (!this.isBlockLoaded(pos)) {
            return type.defaultLightValue;
         } else if (this.getBlockState(pos).getBlockType().isOpaqueCube() && !this.isAirAt(pos)) {
            int light = this.getLightFor(type, pos.up());
            for (Direction side : Direction.HORIZONTALS) {
               light = Math.max(light, this.getLightFor(type, pos.offset(side)));
            }

            return light;
         } else {
            return this.getChunk(pos).getLightFor(type, pos);
         }
      }
   }

   public int getLightFor(LightType type, BlockPos pos) {
      if (pos.getY() < 0) {
         pos = new BlockPos(pos.getX(), 0, pos.getZ());
      }

      if (!this.isValid(pos)) {
         return type.defaultLightValue;
      } else if (!this.isBlockLoaded(pos)) {
         return type.defaultLightValue;
      } else {
         return this.getChunk(pos).getLightFor(type, pos);
      }
   }

   public int getLightFor(BlockPos pos) {
      return this.getLightFromNeighbors(pos);
   }

   public void setLightFor(LightType type, BlockPos pos, int value) {
      if (this.isValid(pos) && this.isBlockLoaded(pos)) {
         this.getChunk(pos).setLightFor(type, pos, value);
         this.notifyLightSet(pos);
      }
   }

   /** Sky and block light packed for the renderer: sky in the high half, block in the low half. */
   @Override
   public int getLightLevel(BlockPos pos, int minBlockLight) {
      int sky = this.getLightFromNeighborsFor(LightType.SKY, pos);
      int block = this.getLightFromNeighborsFor(LightType.BLOCK, pos);
      if (block < minBlockLight) {
         block = minBlockLight;
      }

      return sky << 20 | block << 4;
   }

   public int getCombinedLight(BlockPos pos, int minBlockLight) {
      return this.getLightLevel(pos, minBlockLight);
   }

   public int getNeighborLight(BlockPos pos) {
      return this.getLightFromNeighbors(pos);
   }

   public float getLightBrightness(BlockPos pos, int minLight) {
      int light = Math.max(this.getLightFromNeighbors(pos), minLight);
      return this.provider.getLightTable()[light];
   }

   public float getLightBrightness(BlockPos pos) {
      return this.provider.getLightTable()[this.getLightFromNeighbors(pos)];
   }

   public float getBrightness(BlockPos pos) {
      return this.getLightBrightness(pos);
   }

   public boolean checkLight(BlockPos pos) {
      boolean changed = false;
      if (!this.provider.hasCeiling()) {
         changed |= this.checkLightFor(LightType.SKY, pos);
      }

      changed = changed | this.checkLightFor(LightType.BLOCK, pos);
      return changed;
   }

   private int getRawLight(BlockPos pos, LightType type) {
      if (type == LightType.SKY && this.canSeeSky(pos)) {
         return 15;
      } else {
         Block block = this.getBlockState(pos).getBlockType();
         int light = type == LightType.SKY ? 0 : block.getLightLevel();
         int opacity = block.getLightOpacity();
         if (opacity >= 15 && block.getLightLevel() > 0) {
            opacity = 1;
         }

         if (opacity < 1) {
            opacity = 1;
         }

         if (opacity >= 15) {
            return 0;
         } else if (light >= 14) {
            return light;
         } else {
            for (Direction side : Direction.VALUES) {
               int neighbour = this.getLightFor(type, pos.offset(side)) - opacity;
               if (neighbour > light) {
                  light = neighbour;
               }

               if (light >= 14) {
                  return light;
               }
            }

            return light;
         }
      }
   }

   /**
    * Recomputes one kind of light around a position: first darkens what the old value lit,
    * then spreads light again from the edges of the darkened area, within 17 blocks.
    */
   public boolean checkLightFor(LightType type, BlockPos pos) {
      if (!this.isAreaLoaded(pos, 17, false)) {
         return false;
      } else {
         int read = 0;
         int write = 0;
         this.profiler.startSection("getBrightness");
         int stored = this.getLightFor(type, pos);
         int raw = this.getRawLight(pos, type);
         int x0 = pos.getX();
         int y0 = pos.getY();
         int z0 = pos.getZ();
         if (raw > stored) {
            this.lightUpdateBlockList[write++] = 133152;
         } else if (raw < stored) {
            this.lightUpdateBlockList[write++] = 133152 | stored << 18;

            while (read < write) {
               int entry = this.lightUpdateBlockList[read++];
               int x = (entry & 63) - 32 + x0;
               int y = (entry >> 6 & 63) - 32 + y0;
               int z = (entry >> 12 & 63) - 32 + z0;
               int level = entry >> 18 & 15;
               BlockPos at = new BlockPos(x, y, z);
               int current = this.getLightFor(type, at);
               if (current == level) {
                  this.setLightFor(type, at, 0);
                  if (level > 0) {
                     int dx = MathHelper.abs(x - x0);
                     int dy = MathHelper.abs(y - y0);
                     int dz = MathHelper.abs(z - z0);
                     if (dx + dy + dz < 17) {
                        for (Direction side : Direction.VALUES) {
                           int nx = x + side.getOffsetX();
                           int ny = y + side.getOffsetY();
                           int nz = z + side.getOffsetZ();
                           BlockPos next = new BlockPos(nx, ny, nz);
                           int opacity = Math.max(1, this.getBlockState(next).getBlockType().getLightOpacity());
                           current = this.getLightFor(type, next);
                           if (current == level - opacity && write < this.lightUpdateBlockList.length) {
                              this.lightUpdateBlockList[write++] = nx - x0 + 32 | ny - y0 + 32 << 6 | nz - z0 + 32 << 12 | level - opacity << 18;
                           }
                        }
                     }
                  }
               }
            }

            read = 0;
         }

         this.profiler.endSection();
         this.profiler.startSection("checkedPosition < toCheckCount");

         while (read < write) {
            int entry = this.lightUpdateBlockList[read++];
            int x = (entry & 63) - 32 + x0;
            int y = (entry >> 6 & 63) - 32 + y0;
            int z = (entry >> 12 & 63) - 32 + z0;
            BlockPos at = new BlockPos(x, y, z);
            int current = this.getLightFor(type, at);
            int wanted = this.getRawLight(at, type);
            if (wanted != current) {
               this.setLightFor(type, at, wanted);
               if (wanted > current) {
                  int dx = Math.abs(x - x0);
                  int dy = Math.abs(y - y0);
                  int dz = Math.abs(z - z0);
                  boolean room = write < this.lightUpdateBlockList.length - 6;
                  if (dx + dy + dz < 17 && room) {
                     for (Direction side : Direction.VALUES) {
                        BlockPos next = at.offset(side);
                        if (this.getLightFor(type, next) < wanted) {
                           this.lightUpdateBlockList[write++] = x + side.getOffsetX() - x0 + 32 + (y + side.getOffsetY() - y0 + 32 << 6) + (z + side.getOffsetZ() - z0 + 32 << 12);
                        }
                     }
                  }
               }
            }
         }

         this.profiler.endSection();
         return true;
      }
   }

   public int getSkylightSubtracted() {
      return this.skylightSubtracted;
   }

   public void setSkylightSubtracted(int value) {
      this.skylightSubtracted = value;
   }

   /** How much the sky light is lessened now, from the time of day, rain and thunder. */
   public int calculateSkylightSubtracted(float partialTicks) {
      float angle = this.getCelestialAngle(partialTicks);
      float light = 1.0F - (MathHelper.cos(angle * (float)Math.PI * 2.0F) * 2.0F + 0.5F);
      light = MathHelper.clamp(light, 0.0F, 1.0F);
      light = 1.0F - light;
      light = (float)((double)light * (1.0D - (double)(this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
      light = (float)((double)light * (1.0D - (double)(this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
      light = 1.0F - light;
      return (int)(light * 11.0F);
   }

   public void calculateInitialSkylight() {
      int subtracted = this.calculateSkylightSubtracted(1.0F);
      if (subtracted != this.skylightSubtracted) {
         this.skylightSubtracted = subtracted;
      }
   }

   public float getCelestialAngle(float partialTicks) {
      return this.provider.getSunBrightness(this.worldInfo.getPlayTime(), partialTicks);
   }

   public float getSkyAngle(float partialTicks) {
      return this.getCelestialAngle(partialTicks);
   }

   public int getMoonPhase() {
      return this.provider.getMoonPhase(this.worldInfo.getPlayTime());
   }

   public float getCurrentMoonPhaseFactor() {
      return Dimension2.ANGLE_WAVE[this.provider.getMoonPhase(this.worldInfo.getPlayTime())];
   }

   // ---- ray tracing ----

   public PlacementEntry rayTraceBlocks(BlockBuilder start, BlockBuilder end) {
      return this.rayTraceBlocks(start, end, false, false, false);
   }

   public PlacementEntry rayTraceBlocks(BlockBuilder start, BlockBuilder end, boolean stopOnLiquid) {
      return this.rayTraceBlocks(start, end, stopOnLiquid, false, false);
   }

   public PlacementEntry rayTrace(BlockBuilder start, BlockBuilder end, boolean stopOnLiquid) {
      return this.rayTraceBlocks(start, end, stopOnLiquid, false, false);
   }

   /**
    * Walks the blocks along the line from start to end, one block boundary at a time,
    * and gives the first block hit, or the last one passed when asked for it.
    */
   public PlacementEntry rayTraceBlocks(BlockBuilder start, BlockBuilder end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
      if (Double.isNaN(start.x) || Double.isNaN(start.y) || Double.isNaN(start.z) || Double.isNaN(end.x) || Double.isNaN(end.y) || Double.isNaN(end.z)) {
         return null;
      }

      double px = start.x;
      double py = start.y;
      double pz = start.z;
      int endX = MathHelper.floor(end.x);
      int endY = MathHelper.floor(end.y);
      int endZ = MathHelper.floor(end.z);
      int x = MathHelper.floor(px);
      int y = MathHelper.floor(py);
      int z = MathHelper.floor(pz);
      BlockPos pos = new BlockPos(x, y, z);
      PropertyHolder state = this.getBlockState(pos);
      Block block = state.getBlockType();
      if ((!ignoreNoBox || block.getCollisionBox(this, pos, state) != null) && block.canBeSupported(state, stopOnLiquid)) {
         PlacementEntry hit = block.rayTrace(this, pos, start, end);
         if (hit != null) {
            return hit;
         }
      }

      PlacementEntry last = null;
      int steps = 200;

      while (steps-- >= 0) {
         if (Double.isNaN(px) || Double.isNaN(py) || Double.isNaN(pz)) {
            return null;
         }

         if (x == endX && y == endY && z == endZ) {
            return returnLastUncollidable ? last : null;
         }

         boolean moveX = true;
         boolean moveY = true;
         boolean moveZ = true;
         double nextX = 999.0D;
         double nextY = 999.0D;
         double nextZ = 999.0D;
         if (endX > x) {
            nextX = (double)x + 1.0D;
         } else if (endX < x) {
            nextX = (double)x;
         } else {
            moveX = false;
         }

         if (endY > y) {
            nextY = (double)y + 1.0D;
         } else if (endY < y) {
            nextY = (double)y;
         } else {
            moveY = false;
         }

         if (endZ > z) {
            nextZ = (double)z + 1.0D;
         } else if (endZ < z) {
            nextZ = (double)z;
         } else {
            moveZ = false;
         }

         double tx = 999.0D;
         double ty = 999.0D;
         double tz = 999.0D;
         double dx = end.x - px;
         double dy = end.y - py;
         double dz = end.z - pz;
         if (moveX) {
            tx = (nextX - px) / dx;
         }

         if (moveY) {
            ty = (nextY - py) / dy;
         }

         if (moveZ) {
            tz = (nextZ - pz) / dz;
         }

         if (tx == -0.0D) {
            tx = -1.0E-4D;
         }

         if (ty == -0.0D) {
            ty = -1.0E-4D;
         }

         if (tz == -0.0D) {
            tz = -1.0E-4D;
         }

         Direction side;
         if (tx < ty && tx < tz) {
            side = endX > x ? Direction.WEST : Direction.EAST;
            px = nextX;
            py += dy * tx;
            pz += dz * tx;
         } else if (ty < tz) {
            side = endY > y ? Direction.DOWN : Direction.UP;
            px += dx * ty;
            py = nextY;
            pz += dz * ty;
         } else {
            side = endZ > z ? Direction.NORTH : Direction.SOUTH;
            px += dx * tz;
            py += dy * tz;
            pz = nextZ;
         }

         x = MathHelper.floor(px) - (side == Direction.EAST ? 1 : 0);
         y = MathHelper.floor(py) - (side == Direction.UP ? 1 : 0);
         z = MathHelper.floor(pz) - (side == Direction.SOUTH ? 1 : 0);
         pos = new BlockPos(x, y, z);
         PropertyHolder next = this.getBlockState(pos);
         Block nextBlock = next.getBlockType();
         if (!ignoreNoBox || nextBlock.getCollisionBox(this, pos, next) != null) {
            BlockBuilder at = new BlockBuilder(px, py, pz);
            if (nextBlock.canBeSupported(next, stopOnLiquid)) {
               PlacementEntry hit = nextBlock.rayTrace(this, pos, at, end);
               if (hit != null) {
                  return hit;
               }
            } else {
               last = new PlacementEntry(HitType.MISS, at, side, pos);
            }
         }
      }

      return returnLastUncollidable ? last : null;
   }

   // ---- sounds and particles ----

   public void playSoundAtEntity(Entity2 entity, String sound, float volume, float pitch) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onSound(sound, entity.posX, entity.posY, entity.posZ, volume, pitch);
      }
   }

   public void playSound(Entity2 entity, String sound, float volume, float pitch) {
      this.playSoundAtEntity(entity, sound, volume, pitch);
   }

   public void playSoundToNearExcept(Player player, String sound, float volume, float pitch) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onEntitySpawn(player, sound, player.posX, player.posY, player.posZ, volume, pitch);
      }
   }

   public void playSoundEffect(double x, double y, double z, String sound, float volume, float pitch) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onSound(sound, x, y, z, volume, pitch);
      }
   }

   public void playSound(double x, double y, double z, String sound, float volume, float pitch) {
      this.playSoundEffect(x, y, z, sound, volume, pitch);
   }

   public void playSoundAt(BlockPos pos, String sound, float volume, float pitch) {
      this.playSoundEffect((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, sound, volume, pitch);
   }

   /** Plays a sound only here; the client world plays it, with the delay of distance when asked. */
   public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
   }

   public void playRecord(BlockPos pos, String record) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onTitle(record, pos);
      }
   }

   public void spawnParticle(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
      this.spawnParticle(type.getPacketId(), false, x, y, z, dx, dy, dz, params);
   }

   public void spawnParticle(ParticleType type, boolean force, double x, double y, double z, double dx, double dy, double dz, int... params) {
      this.spawnParticle(type.getPacketId(), force, x, y, z, dx, dy, dz, params);
   }

   private void spawnParticle(int id, boolean force, double x, double y, double z, double dx, double dy, double dz, int... params) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onExplosion(id, force, x, y, z, dx, dy, dz, params);
      }
   }

   public void addParticle(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
      this.spawnParticle(type, x, y, z, dx, dy, dz, params);
   }

   /** Spawns the client's particle emitter from a tag; only the client world shows it. */
   public void spawnParticle(double x, double y, double z, double motionX, double motionY, double motionZ, NBTTagCompound tag) {
   }

   public void playAuxSFX(int type, BlockPos pos, int data) {
      this.playAuxSFXAtEntity(null, type, pos, data);
   }

   public void playAuxSfx(int type, BlockPos pos, int data) {
      this.playAuxSFX(type, pos, data);
   }

   public void playEvent(int type, BlockPos pos, int data) {
      this.playAuxSFX(type, pos, data);
   }

   public void playAuxSFXAtEntity(Player player, int type, BlockPos pos, int data) {
      try {
         for (GameEventListener listener : this.worldAccesses) {
            listener.onEntityMove(player, type, pos, data);
         }
      } catch (Throwable throwable) {
         CrashReport2 report = CrashReport2.forThrowable(throwable, "Playing level event");
         CrashReport category = report.addCategory("Level event being played");
         category.addEntry("Block coordinates", pos.toString());
         category.addEntry("Event source", String.valueOf(player));
         category.addEntry("Event type", Integer.valueOf(type));
         category.addEntry("Event data", Integer.valueOf(data));
         throw new DetailedException(report);
      }
   }

   public void playEvent(Player player, int type, BlockPos pos, int data) {
      this.playAuxSFXAtEntity(player, type, pos, data);
   }

   public void playBroadcastSound(int id, BlockPos pos, int data) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onEntityMoveCheck(id, pos, data);
      }
   }

   public void sendBlockBreakProgress(int breakerId, BlockPos pos, int progress) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onSlotSet(breakerId, pos, progress);
      }
   }

   public void addWorldAccess(GameEventListener listener) {
      this.worldAccesses.add(listener);
   }

   public void removeWorldAccess(GameEventListener listener) {
      this.worldAccesses.remove(listener);
   }

   // ---- entities ----

   public boolean addWeatherEffect(Entity2 entity) {
      this.weatherEffects.add(entity);
      return true;
   }

   /** Adds the entity to its chunk and the loaded list; a weather effect goes to the weather list instead. */
   public boolean spawnEntity(Entity2 entity) {
      if (entity instanceof WaterMob) {
         return this.addWeatherEffect(entity);
      }

      int chunkX = MathHelper.floor(entity.posX / 16.0D);
      int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
      boolean forced = entity.forceSpawn || entity instanceof Player;
      if (!forced && !this.isChunkLoaded(chunkX, chunkZ, true)) {
         return false;
      } else {
         if (entity instanceof Player) {
            this.playerEntities.add((Player)entity);
            this.updateAllPlayersSleepingFlag();
         }

         this.getChunk(chunkX, chunkZ).addEntity(entity);
         this.loadedEntityList.add(entity);
         this.onEntityAdded(entity);
         return true;
      }
   }

   public boolean spawnEntityInWorld(Entity2 entity) {
      return this.spawnEntity(entity);
   }

   public boolean addEntity(Entity2 entity) {
      return this.spawnEntity(entity);
   }

   protected void onEntityAdded(Entity2 entity) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onItemPickup(entity);
      }
   }

   protected void refreshEntityTracking(Entity2 entity) {
      for (GameEventListener listener : this.worldAccesses) {
         listener.onSlotUpdate(entity);
      }
   }

   /** Marks the entity dead; the next entity update takes it out of the world. */
   public void onEntityRemoved(Entity2 entity) {
      if (entity.riddenByEntity != null) {
         entity.riddenByEntity.mountEntity(null);
      }

      if (entity.ridingEntity != null) {
         entity.mountEntity(null);
      }

      entity.setDead();
      if (entity instanceof Player) {
         this.playerEntities.remove(entity);
         this.updateAllPlayersSleepingFlag();
         this.refreshEntityTracking(entity);
      }
   }

   public void removeEntity(Entity2 entity) {
      this.onEntityRemoved(entity);
   }

   /** Takes the entity out of the world at once, with its chunk. */
   public void removePlayerEntityDangerously(Entity2 entity) {
      entity.setDead();
      if (entity instanceof Player) {
         this.playerEntities.remove(entity);
         this.updateAllPlayersSleepingFlag();
      }

      int chunkX = entity.chunkCoordX;
      int chunkZ = entity.chunkCoordZ;
      if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
         this.getChunk(chunkX, chunkZ).removeEntity(entity);
      }

      this.loadedEntityList.remove(entity);
      this.refreshEntityTracking(entity);
   }

   public void updateAllPlayersSleepingFlag() {
   }

   public void loadEntities(Collection<Entity2> list) {
      this.loadedEntityList.addAll(list);
      for (Entity2 entity : list) {
         this.onEntityAdded(entity);
      }
   }

   public void unloadEntities(Collection<Entity2> list) {
      this.unloadedEntityList.addAll(list);
   }

   public Entity2 getEntityById(int id) {
      return this.entitiesById.get(id);
   }

   public Entity2 getEntityByID(int id) {
      return this.getEntityById(id);
   }

   public List<Entity2> getLoadedEntityList() {
      return this.loadedEntityList;
   }

   public List<Entity2> getEntityList() {
      return this.loadedEntityList;
   }

   public List<Player> getPlayers() {
      return this.playerEntities;
   }

   public void setEntityState(Entity2 entity, byte state) {
   }

   public void sendEntityStatus(Entity2 entity, byte state) {
      this.setEntityState(entity, state);
   }

   public void sendEntityEvent(Entity2 entity, byte state) {
      this.setEntityState(entity, state);
   }

   /** Ticks the weather effects, then every loaded entity, then the tile entities; drops the dead. */
   public void updateEntities() {
      this.profiler.startSection("entities");
      this.profiler.startSection("global");

      for (int i = 0; i < this.weatherEffects.size(); ++i) {
         Entity2 entity = this.weatherEffects.get(i);
         try {
            ++entity.ticksExisted;
            entity.onUpdate();
         } catch (Throwable throwable) {
            CrashReport2 report = CrashReport2.forThrowable(throwable, "Ticking entity");
            CrashReport category = report.addCategory("Entity being ticked");
            category.addEntry("Entity", entity == null ? "~~NULL~~" : entity.toString());
            throw new DetailedException(report);
         }

         if (entity.isDead) {
            this.weatherEffects.remove(i--);
         }
      }

      this.profiler.switchSection("remove");
      this.loadedEntityList.removeAll(this.unloadedEntityList);

      for (Entity2 entity : this.unloadedEntityList) {
         int chunkX = entity.chunkCoordX;
         int chunkZ = entity.chunkCoordZ;
         if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
            this.getChunk(chunkX, chunkZ).removeEntity(entity);
         }
      }

      for (Entity2 entity : this.unloadedEntityList) {
         this.refreshEntityTracking(entity);
      }

      this.unloadedEntityList.clear();
      this.profiler.switchSection("regular");

      for (int i = 0; i < this.loadedEntityList.size(); ++i) {
         Entity2 entity = this.loadedEntityList.get(i);
         if (entity.ridingEntity != null) {
            if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
               continue;
            }

            entity.ridingEntity.riddenByEntity = null;
            entity.ridingEntity = null;
         }

         this.profiler.startSection("tick");
         if (!entity.isDead) {
            try {
               this.updateEntity(entity);
            } catch (Throwable throwable) {
               CrashReport2 report = CrashReport2.forThrowable(throwable, "Ticking entity");
               CrashReport category = report.addCategory("Entity being ticked");
               category.addEntry("Entity", entity.toString());
               throw new DetailedException(report);
            }
         }

         this.profiler.endSection();
         this.profiler.startSection("remove");
         if (entity.isDead) {
            int chunkX = entity.chunkCoordX;
            int chunkZ = entity.chunkCoordZ;
            if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
               this.getChunk(chunkX, chunkZ).removeEntity(entity);
            }

            this.loadedEntityList.remove(i--);
            this.refreshEntityTracking(entity);
         }

         this.profiler.endSection();
      }

      this.profiler.switchSection("blockEntities");
      this.processingLoadedTiles = true;
      Iterator<TileEntityBase> iterator = this.tickableTileEntities.iterator();

      while (iterator.hasNext()) {
         TileEntityBase tile = iterator.next();
         if (!tile.isInvalid() && tile.hasWorld()) {
            BlockPos pos = tile.getPos();
            if (this.isBlockLoaded(pos) && this.worldBorder.contains(pos)) {
               try {
                  ((ClickListener)tile).onClick();
               } catch (Throwable throwable) {
                  CrashReport2 report = CrashReport2.forThrowable(throwable, "Ticking block entity");
                  CrashReport category = report.addCategory("Block entity being ticked");
                  tile.addCrashInfo(category);
                  throw new DetailedException(report);
               }
            }
         }

         if (tile.isInvalid()) {
            iterator.remove();
            this.loadedTileEntityList.remove(tile);
            if (this.isBlockLoaded(tile.getPos())) {
               this.getChunk(tile.getPos()).removeTileEntity(tile.getPos());
            }
         }
      }

      this.processingLoadedTiles = false;
      if (!this.tileEntitiesToBeRemoved.isEmpty()) {
         this.tickableTileEntities.removeAll(this.tileEntitiesToBeRemoved);
         this.loadedTileEntityList.removeAll(this.tileEntitiesToBeRemoved);
         this.tileEntitiesToBeRemoved.clear();
      }

      this.profiler.switchSection("pendingBlockEntities");
      if (!this.addedTileEntityList.isEmpty()) {
         for (TileEntityBase tile : this.addedTileEntityList) {
            if (!tile.isInvalid()) {
               if (!this.loadedTileEntityList.contains(tile)) {
                  this.addTileEntity(tile);
               }

               if (this.isBlockLoaded(tile.getPos())) {
                  this.getChunk(tile.getPos()).setTileEntity(tile.getPos(), tile);
               }

               this.markBlockForUpdate(tile.getPos());
            }
         }

         this.addedTileEntityList.clear();
      }

      this.profiler.endSection();
      this.profiler.endSection();
   }

   public void updateEntity(Entity2 entity) {
      this.updateEntityWithOptionalForce(entity, true);
   }

   /** Ticks one entity when the area around it is loaded, and moves it to the chunk it is now in. */
   public void updateEntityWithOptionalForce(Entity2 entity, boolean forceUpdate) {
      int x = MathHelper.floor(entity.posX);
      int z = MathHelper.floor(entity.posZ);
      int range = 32;
      if (!forceUpdate || this.isAreaLoaded(new BlockPos(x - range, 0, z - range), new BlockPos(x + range, 0, z + range), true)) {
         entity.lastTickPosX = entity.posX;
         entity.lastTickPosY = entity.posY;
         entity.lastTickPosZ = entity.posZ;
         entity.prevRotationYaw = entity.rotationYaw;
         entity.prevRotationPitch = entity.rotationPitch;
         if (forceUpdate && entity.addedToChunk) {
            ++entity.ticksExisted;
            if (entity.ridingEntity != null) {
               entity.updateRidden();
            } else {
               entity.onUpdate();
            }
         }

         this.profiler.startSection("chunkCheck");
         if (Double.isNaN(entity.posX) || Double.isInfinite(entity.posX)) {
            entity.posX = entity.lastTickPosX;
         }

         if (Double.isNaN(entity.posY) || Double.isInfinite(entity.posY)) {
            entity.posY = entity.lastTickPosY;
         }

         if (Double.isNaN(entity.posZ) || Double.isInfinite(entity.posZ)) {
            entity.posZ = entity.lastTickPosZ;
         }

         int chunkX = MathHelper.floor(entity.posX / 16.0D);
         int chunkY = MathHelper.floor(entity.posY / 16.0D);
         int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
         if (!entity.addedToChunk || entity.chunkCoordX != chunkX || entity.chunkCoordY != chunkY || entity.chunkCoordZ != chunkZ) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
               this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntityAtIndex(entity, entity.chunkCoordY);
            }

            // an entity that this world no longer holds (a player gone to another dimension) stays out of its chunks
            if (this.isChunkLoaded(chunkX, chunkZ, true) && (forceUpdate || this.loadedEntityList.contains(entity))) {
               entity.addedToChunk = true;
               this.getChunk(chunkX, chunkZ).addEntity(entity);
            } else {
               entity.addedToChunk = false;
            }
         }

         this.profiler.endSection();
         if (forceUpdate && entity.addedToChunk && entity.riddenByEntity != null) {
            if (!entity.riddenByEntity.isDead && entity.riddenByEntity.ridingEntity == entity) {
               this.updateEntity(entity.riddenByEntity);
            } else {
               entity.riddenByEntity.ridingEntity = null;
               entity.riddenByEntity = null;
            }
         }
      }
   }

   public List<Entity2> getEntitiesWithinAABBExcludingEntity(Entity2 exclude, BoundingBox box) {
      return this.getEntitiesInAABBexcluding(exclude, box, Predicates.alwaysTrue());
   }

   public List<Entity2> getEntitiesInAABBexcluding(Entity2 exclude, BoundingBox box, Predicate<? super Entity2> filter) {
      List<Entity2> list = Lists.newArrayList();
      int minX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
      int maxX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
      int minZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
      int maxZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);

      for (int x = minX; x <= maxX; ++x) {
         for (int z = minZ; z <= maxZ; ++z) {
            if (this.isChunkLoaded(x, z, true)) {
               this.getChunk(x, z).getEntitiesWithinBox(exclude, box, list, filter);
            }
         }
      }

      return list;
   }

   public List<Entity2> getEntitiesWithinAABB(Entity2 exclude, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(exclude, box);
   }

   public List<Entity2> getEntitiesInAABB(Entity2 exclude, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(exclude, box);
   }

   public List<Entity2> getEntitiesInBox(Entity2 exclude, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(exclude, box);
   }

   public List<Entity2> getEntitiesWithinBox(Entity2 exclude, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(exclude, box);
   }

   public List<Entity2> getEntitiesWithin(Entity2 exclude, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(exclude, box);
   }

   public List<Entity2> getEntitiesExcluding(Entity2 exclude, BoundingBox box) {
      return this.getEntitiesWithinAABBExcludingEntity(exclude, box);
   }

   public <T extends Entity2> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box, Predicates.alwaysTrue());
   }

   public <T extends Entity2> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
      int minX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
      int maxX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
      int minZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
      int maxZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
      List<T> list = Lists.newArrayList();

      for (int x = minX; x <= maxX; ++x) {
         for (int z = minZ; z <= maxZ; ++z) {
            if (this.isChunkLoaded(x, z, true)) {
               this.getChunk(x, z).getEntitiesOfTypeWithinBox(type, box, list, filter);
            }
         }
      }

      return list;
   }

   public <T extends Entity2> List<T> getEntitiesInBox(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity2> List<T> getEntitiesInBox(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
      return this.getEntitiesWithinAABB(type, box, filter);
   }

   public <T extends Entity2> List<T> getEntitiesWithinBox(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity2> List<T> getEntitiesOfClass(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity2> List<T> getEntitiesIn(Class<? extends T> type, BoundingBox box) {
      return this.getEntitiesWithinAABB(type, box);
   }

   public <T extends Entity2> List<T> selectEntities(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
      return this.getEntitiesWithinAABB(type, box, filter);
   }

   @SuppressWarnings("unchecked")
   public <T extends Entity2> List<T> getEntities(Class<? extends T> type, Predicate<? super T> filter) {
      List<T> list = Lists.newArrayList();
      for (Entity2 entity : this.loadedEntityList) {
         if (type.isInstance(entity) && filter.apply((T)entity)) {
            list.add((T)entity);
         }
      }

      return list;
   }

   @SuppressWarnings("unchecked")
   public <T extends Entity2> List<T> getPlayers(Class<? extends T> type, Predicate<? super T> filter) {
      List<T> list = Lists.newArrayList();
      for (Player player : this.playerEntities) {
         if (type.isInstance(player) && filter.apply((T)player)) {
            list.add((T)player);
         }
      }

      return list;
   }

   public <T extends Entity2> T findNearestEntityWithinAABB(Class<? extends T> type, BoundingBox box, T closestTo) {
      List<T> list = this.getEntitiesWithinAABB(type, box);
      T nearest = null;
      double best = Double.MAX_VALUE;

      for (T entity : list) {
         if (entity != closestTo) {
            double distance = closestTo.getDistanceSqToEntity(entity);
            if (distance <= best) {
               nearest = entity;
               best = distance;
            }
         }
      }

      return nearest;
   }

   public <T extends Entity2> T findNearestOfClass(Class<? extends T> type, BoundingBox box, T closestTo) {
      return this.findNearestEntityWithinAABB(type, box, closestTo);
   }

   public boolean checkNoEntityCollision(BoundingBox box) {
      return this.checkNoEntityCollision(box, null);
   }

   public boolean checkNoEntityCollision(BoundingBox box, Entity2 exclude) {
      for (Entity2 entity : this.getEntitiesWithinAABBExcludingEntity(null, box)) {
         if (!entity.isDead && entity.preventEntitySpawning && entity != exclude && (exclude == null || exclude.ridingEntity != entity && exclude.riddenByEntity != entity)) {
            return false;
         }
      }

      return true;
   }

   public boolean isFreeOfEntities(BoundingBox box, Entity2 exclude) {
      return this.checkNoEntityCollision(box, exclude);
   }

   /**
    * Whether the block may be put at the position: the block there gives way, no entity (but the
    * given one) stands in the new block's box unless that check is skipped, and the block takes
    * that side.
    */
   public boolean canPlaceBlock(Block block, BlockPos pos, boolean skipCollisionCheck, Direction side, Entity2 entity, ItemStack stack) {
      Block existing = this.getBlockState(pos).getBlockType();
      BoundingBox box = skipCollisionCheck ? null : block.getCollisionBox(this, pos, block.getDefaultState());

      if (box != null && !this.checkNoEntityCollision(box, entity)) {
         return false;
      }

      return existing.getMaterial().isReplaceable() && block.canPlaceOnSideWithStack(this, pos, side, stack);
   }

   /** The boxes of the blocks and entities that the box of the entity runs into. */
   public List<BoundingBox> getCollidingBoundingBoxes(Entity2 entity, BoundingBox box) {
      List<BoundingBox> list = Lists.newArrayList();
      int minX = MathHelper.floor(box.minX);
      int maxX = MathHelper.floor(box.maxX + 1.0D);
      int minY = MathHelper.floor(box.minY);
      int maxY = MathHelper.floor(box.maxY + 1.0D);
      int minZ = MathHelper.floor(box.minZ);
      int maxZ = MathHelper.floor(box.maxZ + 1.0D);

      for (int x = minX; x < maxX; ++x) {
         for (int z = minZ; z < maxZ; ++z) {
            if (this.isBlockLoaded(new BlockPos(x, 64, z))) {
               for (int y = minY - 1; y < maxY; ++y) {
                  BlockPos pos = new BlockPos(x, y, z);
                  PropertyHolder state = x >= -30000000 && x < 30000000 && z >= -30000000 && z < 30000000 ? this.getBlockState(pos) : Blocks.BEDROCK.getDefaultState();
                  state.getBlockType().addCollisionBoxes(this, pos, state, box, list, entity);
               }
            }
         }
      }

      if (entity != null) {
         for (Entity2 other : this.getEntitiesWithinAABBExcludingEntity(entity, box.expand(0.25D, 0.25D, 0.25D))) {
            if (entity.riddenByEntity != other && entity.ridingEntity != other) {
               BoundingBox otherBox = other.getCollisionBoundingBox();
               if (otherBox != null && otherBox.intersects(box)) {
                  list.add(otherBox);
               }

               otherBox = entity.getCollisionBox(other);
               if (otherBox != null && otherBox.intersects(box)) {
                  list.add(otherBox);
               }
            }
         }
      }

      return list;
   }

   public List<BoundingBox> getCollidingBoxes(Entity2 entity, BoundingBox box) {
      return this.getCollidingBoundingBoxes(entity, box);
   }

   public List<BoundingBox> getCollisionBoxes(Entity2 entity, BoundingBox box) {
      return this.getCollidingBoundingBoxes(entity, box);
   }

   public List<BoundingBox> getCollisionBoxes(BoundingBox box) {
      return this.getCollidingBoundingBoxes(null, box);
   }

   public boolean isBoxClear(BoundingBox box) {
      return box == null || this.checkNoEntityCollision(box);
   }

   public boolean isAnyLiquid(BoundingBox box) {
      int minX = MathHelper.floor(box.minX);
      int maxX = MathHelper.floor(box.maxX);
      int minY = MathHelper.floor(box.minY);
      int maxY = MathHelper.floor(box.maxY);
      int minZ = MathHelper.floor(box.minZ);
      int maxZ = MathHelper.floor(box.maxZ);

      for (int x = minX; x <= maxX; ++x) {
         for (int y = minY; y <= maxY; ++y) {
            for (int z = minZ; z <= maxZ; ++z) {
               if (this.getBlockState(new BlockPos(x, y, z)).getBlockType().getMaterial().isLiquid()) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /** Whether any block of the given material lies in the box. */
   public boolean isMaterialInBB(BoundingBox box, BlockBehavior material) {
      int minX = MathHelper.floor(box.minX);
      int maxX = MathHelper.floor(box.maxX + 1.0D);
      int minY = MathHelper.floor(box.minY);
      int maxY = MathHelper.floor(box.maxY + 1.0D);
      int minZ = MathHelper.floor(box.minZ);
      int maxZ = MathHelper.floor(box.maxZ + 1.0D);

      for (int x = minX; x < maxX; ++x) {
         for (int y = minY; y < maxY; ++y) {
            for (int z = minZ; z < maxZ; ++z) {
               if (this.getBlockState(new BlockPos(x, y, z)).getBlockType().getMaterial() == material) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   public boolean containsMaterial(BoundingBox box, BlockBehavior material) {
      return this.isMaterialInBB(box, material);
   }

   public boolean isBehaviorInBox(BoundingBox box, BlockBehavior material) {
      return this.isMaterialInBB(box, material);
   }

   public Player getClosestPlayer(double x, double y, double z, double distance) {
      double best = -1.0D;
      Player nearest = null;

      for (Player player : this.playerEntities) {
         if (!player.isSpectator()) {
            double d = player.getDistanceSq(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
               best = d;
               nearest = player;
            }
         }
      }

      return nearest;
   }

   public Player getClosestPlayerToEntity(Entity2 entity, double distance) {
      return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
   }

   public Player getClosestPlayer(Entity2 entity, double distance) {
      return this.getClosestPlayerToEntity(entity, distance);
   }

   public Player findNearestPlayer(Entity2 entity, double distance) {
      return this.getClosestPlayerToEntity(entity, distance);
   }

   public Player findNearestPlayer(double x, double y, double z, double distance) {
      return this.getClosestPlayer(x, y, z, distance);
   }

   public boolean isAnyPlayerWithinRangeAt(double x, double y, double z, double range) {
      for (Player player : this.playerEntities) {
         if (!player.isSpectator() && player.getDistanceSq(x, y, z) < range * range) {
            return true;
         }
      }

      return false;
   }

   public boolean isAnyPlayerWithinRange(double x, double y, double z, double range) {
      return this.isAnyPlayerWithinRangeAt(x, y, z, range);
   }

   public Player getPlayerEntityByName(String name) {
      for (Player player : this.playerEntities) {
         if (name.equals(player.getName())) {
            return player;
         }
      }

      return null;
   }

   public Player getPlayerByName(String name) {
      return this.getPlayerEntityByName(name);
   }

   public Player getPlayerEntityByUUID(UUID uuid) {
      for (Player player : this.playerEntities) {
         if (uuid.equals(player.getUniqueID())) {
            return player;
         }
      }

      return null;
   }

   public Player getPlayerByUuid(UUID uuid) {
      return this.getPlayerEntityByUUID(uuid);
   }

   // ---- tile entities ----

   public void addTileEntity(TileEntityBase tile) {
      this.loadedTileEntityList.add(tile);
      if (tile instanceof ClickListener) {
         this.tickableTileEntities.add(tile);
      }
   }

   public void addTileEntities(Collection<TileEntityBase> tiles) {
      if (this.processingLoadedTiles) {
         this.addedTileEntityList.addAll(tiles);
      } else {
         for (TileEntityBase tile : tiles) {
            this.addTileEntity(tile);
         }
      }
   }

   public TileEntityBase getTileEntity(BlockPos pos) {
      if (!this.isValid(pos)) {
         return null;
      }

      TileEntityBase tile = null;
      if (this.processingLoadedTiles) {
         for (TileEntityBase added : this.addedTileEntityList) {
            if (!added.isInvalid() && added.getPos().equals(pos)) {
               tile = added;
               break;
            }
         }
      }

      if (tile == null) {
         tile = this.getChunk(pos).getTileEntity(pos, CreateType.IMMEDIATE);
      }

      if (tile == null) {
         for (TileEntityBase added : this.addedTileEntityList) {
            if (!added.isInvalid() && added.getPos().equals(pos)) {
               tile = added;
               break;
            }
         }
      }

      return tile;
   }

   @Override
   public TileEntityBase getBlockEntity(BlockPos pos) {
      return this.getTileEntity(pos);
   }

   /** Sets the tile at the position once (a tile that is set already stays as it is) and marks its chunk for the save. */
   public void setTileEntity(BlockPos pos, TileEntityBase tile) {
      if (tile != null && !tile.isInvalid()) {
         if (!this.loadedTileEntityList.contains(tile)) {
            if (this.processingLoadedTiles) {
               tile.setPos(pos);
               Iterator<TileEntityBase> iterator = this.addedTileEntityList.iterator();
               while (iterator.hasNext()) {
                  TileEntityBase added = iterator.next();
                  if (added != tile && added.getPos().equals(pos)) {
                     added.invalidate();
                     iterator.remove();
                  }
               }

               if (!this.addedTileEntityList.contains(tile)) {
                  this.addedTileEntityList.add(tile);
               }
            } else {
               this.addTileEntity(tile);
               this.getChunk(pos).setTileEntity(pos, tile);
            }
         }

         this.markChunkDirty(pos, tile);
      }
   }

   public void removeTileEntity(BlockPos pos) {
      TileEntityBase tile = this.getTileEntity(pos);
      if (tile != null && this.processingLoadedTiles) {
         tile.invalidate();
         this.addedTileEntityList.remove(tile);
      } else {
         if (tile != null) {
            this.addedTileEntityList.remove(tile);
            this.loadedTileEntityList.remove(tile);
            this.tickableTileEntities.remove(tile);
         }

         this.getChunk(pos).removeTileEntity(pos);
      }
   }

   public void removeBlockEntity(BlockPos pos) {
      this.removeTileEntity(pos);
   }

   public void markTileEntityForRemoval(TileEntityBase tile) {
      this.tileEntitiesToBeRemoved.add(tile);
   }

   public void markChunkDirty(BlockPos pos, TileEntityBase tile) {
      if (this.isBlockLoaded(pos)) {
         this.getChunk(pos).setModified();
      }
   }

   public void updateComparatorOutput(BlockPos pos, Block block) {
      for (Direction side : Direction.HORIZONTALS) {
         BlockPos next = pos.offset(side);
         if (this.isBlockLoaded(next)) {
            PropertyHolder state = this.getBlockState(next);
            if (state.getBlockType().isNormalCube()) {
               next = next.offset(side);
               state = this.getBlockState(next);
            }

            if (state.getBlockType() != block) {
               state.getBlockType().neighborChanged(this, next, state, block);
            }
         }
      }
   }

   /** The nearest structure of the named kind (the ender eye's target), or null. */
   public BlockPos findBlockPos(String name, BlockPos pos) {
      return this.chunkSource.resolveTarget(this, name, pos);
   }

   public void addBlockEvent(BlockPos pos, Block block, int eventId, int eventParam) {
      block.onBlockEventReceived(this, pos, this.getBlockState(pos), eventId, eventParam);
   }

   public void sendBlockBreak(BlockPos pos, Block block) {
      this.updateComparatorOutput(pos, block);
   }

   // ---- redstone ----

   public int getStrongPower(BlockPos pos, Direction side) {
      PropertyHolder state = this.getBlockState(pos);
      return state.getBlockType().getDirectSignal(this, pos, state, side);
   }

   public int getStrongPower(BlockPos pos) {
      int power = 0;
      for (Direction side : Direction.VALUES) {
         power = Math.max(power, this.getStrongPower(pos.offset(side), side));
         if (power >= 15) {
            return power;
         }
      }

      return power;
   }

   @Override
   public int getRedstonePower(BlockPos pos, Direction side) {
      PropertyHolder state = this.getBlockState(pos);
      Block block = state.getBlockType();
      return block.isNormalCube() ? this.getStrongPower(pos) : block.getSignalStrengthSide(this, pos, state, side);
   }

   public int getIndirectPower(BlockPos pos, Direction side) {
      return this.getRedstonePower(pos, side);
   }

   public boolean isSidePowered(BlockPos pos, Direction side) {
      return this.getRedstonePower(pos, side) > 0;
   }

   public boolean isBlockPowered(BlockPos pos) {
      for (Direction side : Direction.VALUES) {
         if (this.getRedstonePower(pos.offset(side), side) > 0) {
            return true;
         }
      }

      return false;
   }

   public boolean isReceivingPower(BlockPos pos) {
      return this.isBlockPowered(pos);
   }

   public int isBlockIndirectlyGettingPowered(BlockPos pos) {
      int power = 0;
      for (Direction side : Direction.VALUES) {
         int level = this.getRedstonePower(pos.offset(side), side);
         if (level >= 15) {
            return 15;
         }

         if (level > power) {
            power = level;
         }
      }

      return power;
   }

   // ---- explosions ----

   public Explosion createExplosion(Entity2 exploder, double x, double y, double z, float strength, boolean smoking) {
      return this.newExplosion(exploder, x, y, z, strength, false, smoking);
   }

   public Explosion newExplosion(Entity2 exploder, double x, double y, double z, float strength, boolean flaming, boolean smoking) {
      Explosion explosion = new Explosion(this, exploder, x, y, z, strength, flaming, smoking);
      explosion.doExplosionA();
      explosion.doExplosionB(true);
      return explosion;
   }

   // ---- scheduled block updates: the server world keeps them ----

   public void scheduleUpdate(BlockPos pos, Block block, int delay) {
      this.updateBlockTick(pos, block, delay, 0);
   }

   public void scheduleUpdate(BlockPos pos, Block block, int delay, int priority) {
      this.updateBlockTick(pos, block, delay, priority);
   }

   public void scheduleTick(BlockPos pos, Block block, int delay) {
      this.updateBlockTick(pos, block, delay, 0);
   }

   public void scheduleBlockUpdate(BlockPos pos, Block block, int delay, int priority) {
      this.updateBlockTick(pos, block, delay, priority);
   }

   /** Runs the update at once when updates are immediate; the client world keeps no tick list. */
   public void updateBlockTick(BlockPos pos, Block block, int delay, int priority) {
      if (this.scheduledUpdatesAreImmediate && block != Blocks.AIR) {
         PropertyHolder state = this.getBlockState(pos);
         if (state.getBlockType() == block && this.isAreaLoaded(pos, 8)) {
            block.updateTick(this, pos, state, this.rand);
         }
      }
   }

   /** Runs the block's update at once, as generation does for the liquids it places. */
   public void forceBlockUpdateTick(Block block, BlockPos pos, Random random) {
      this.scheduledUpdatesAreImmediate = true;
      block.updateTick(this, pos, this.getBlockState(pos), random);
      this.scheduledUpdatesAreImmediate = false;
   }

   public boolean tickUpdates(boolean runAll) {
      return false;
   }

   public List<OrderedEntry> getPendingTicks(Chunk chunk, boolean remove) {
      return null;
   }

   public List<OrderedEntry> getScheduledTicks(IntBounds box, boolean remove) {
      return null;
   }

   // ---- ticking ----

   public void tick() {
      this.updateWeather();
   }

   protected void calculateInitialWeather() {
      if (this.worldInfo.isFlying()) {
         this.rainingStrength = 1.0F;
         if (this.worldInfo.isInvulnerable()) {
            this.thunderingStrength = 1.0F;
         }
      }
   }

   /** Counts the weather down and turns rain and thunder on and off, easing their strength. */
   protected void updateWeather() {
      if (!this.provider.hasCeiling() && !this.isRemote) {
         int clear = this.worldInfo.getFoodLevel();
         if (clear > 0) {
            --clear;
            this.worldInfo.setFoodLevel(clear);
            this.worldInfo.setScore(this.worldInfo.isInvulnerable() ? 1 : 2);
            this.worldInfo.setAirSupply(this.worldInfo.isFlying() ? 1 : 2);
         }

         int thunderTime = this.worldInfo.getScore();
         if (thunderTime <= 0) {
            if (this.worldInfo.isInvulnerable()) {
               this.worldInfo.setScore(this.rand.nextInt(12000) + 3600);
            } else {
               this.worldInfo.setScore(this.rand.nextInt(168000) + 12000);
            }
         } else {
            --thunderTime;
            this.worldInfo.setScore(thunderTime);
            if (thunderTime <= 0) {
               this.worldInfo.setInvulnerable(!this.worldInfo.isInvulnerable());
            }
         }

         this.prevThunderingStrength = this.thunderingStrength;
         if (this.worldInfo.isInvulnerable()) {
            this.thunderingStrength = (float)((double)this.thunderingStrength + 0.01D);
         } else {
            this.thunderingStrength = (float)((double)this.thunderingStrength - 0.01D);
         }

         this.thunderingStrength = MathHelper.clamp(this.thunderingStrength, 0.0F, 1.0F);
         int rainTime = this.worldInfo.getAirSupply();
         if (rainTime <= 0) {
            if (this.worldInfo.isFlying()) {
               this.worldInfo.setAirSupply(this.rand.nextInt(12000) + 12000);
            } else {
               this.worldInfo.setAirSupply(this.rand.nextInt(168000) + 12000);
            }
         } else {
            --rainTime;
            this.worldInfo.setAirSupply(rainTime);
            if (rainTime <= 0) {
               this.worldInfo.setFlying(!this.worldInfo.isFlying());
            }
         }

         this.prevRainingStrength = this.rainingStrength;
         if (this.worldInfo.isFlying()) {
            this.rainingStrength = (float)((double)this.rainingStrength + 0.01D);
         } else {
            this.rainingStrength = (float)((double)this.rainingStrength - 0.01D);
         }

         this.rainingStrength = MathHelper.clamp(this.rainingStrength, 0.0F, 1.0F);
      }
   }

   protected void setActivePlayerChunksAndCheckLight() {
      this.activeChunkSet.clear();
      this.profiler.startSection("buildList");

      for (Player player : this.playerEntities) {
         int chunkX = MathHelper.floor(player.posX / 16.0D);
         int chunkZ = MathHelper.floor(player.posZ / 16.0D);
         int range = this.getViewDistance();

         for (int dx = -range; dx <= range; ++dx) {
            for (int dz = -range; dz <= range; ++dz) {
               this.activeChunkSet.add(new ChunkPos(dx + chunkX, dz + chunkZ));
            }
         }
      }

      this.profiler.endSection();
      this.profiler.startSection("playerCheckLight");
      if (!this.playerEntities.isEmpty()) {
         Player player = this.playerEntities.get(this.rand.nextInt(this.playerEntities.size()));
         int x = MathHelper.floor(player.posX) + this.rand.nextInt(11) - 5;
         int y = MathHelper.floor(player.posY) + this.rand.nextInt(11) - 5;
         int z = MathHelper.floor(player.posZ) + this.rand.nextInt(11) - 5;
         this.checkLight(new BlockPos(x, y, z));
      }

      this.profiler.endSection();
   }

   protected void tickChunks() {
      this.setActivePlayerChunksAndCheckLight();
   }

   /** Keeps the chunk's light checks going; the server world adds its random block ticks. */
   protected void tickChunk(int blockX, int blockZ, Chunk chunk) {
      this.profiler.switchSection("checkLight");
      chunk.enqueueRelightChecks();
   }

   /** Flushes the world's pending work before the game leaves it; the client world tells the server. */
   public void sendServerMessage() {
   }

   protected void onTickEnd() {
   }

   public boolean canBlockFreezeWater(BlockPos pos) {
      return this.canBlockFreeze(pos, false);
   }

   public boolean canBlockFreeze(BlockPos pos, boolean noWaterAdjacent) {
      Biome biome = this.getBiome(pos);
      if (biome.getTemperatureAt(pos) > 0.15F) {
         return false;
      } else {
         if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(LightType.BLOCK, pos) < 10) {
            PropertyHolder state = this.getBlockState(pos);
            Block block = state.getBlockType();
            if ((block == Blocks.WATER || block == Blocks.FLOWING_WATER) && ((Integer)state.getValue(FlowingFluidBlock.AGE)).intValue() == 0) {
               if (!noWaterAdjacent) {
                  return true;
               }

               boolean surrounded = this.isWater(pos.west()) && this.isWater(pos.east()) && this.isWater(pos.north()) && this.isWater(pos.south());
               if (!surrounded) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   private boolean isWater(BlockPos pos) {
      return this.getBlockState(pos).getBlockType().getMaterial() == Blocks.WATER.getMaterial();
   }

   public boolean canFreezeAt(BlockPos pos, boolean noWaterAdjacent) {
      return this.canBlockFreeze(pos, noWaterAdjacent);
   }

   public boolean canSnowAt(BlockPos pos, boolean checkLight) {
      Biome biome = this.getBiome(pos);
      if (biome.getTemperatureAt(pos) > 0.15F) {
         return false;
      } else if (!checkLight) {
         return true;
      } else {
         if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(LightType.BLOCK, pos) < 10) {
            Block block = this.getBlockState(pos).getBlockType();
            if (block == Blocks.AIR && Blocks.SNOW_LAYER.canPlaceBlockAt(this, pos)) {
               return true;
            }
         }

         return false;
      }
   }

   public BlockPos getPrecipitationHeight(BlockPos pos) {
      return this.getChunk(pos).getPrecipitationHeight(pos);
   }

   public BlockPos getTopSolidOrLiquidBlock(BlockPos pos) {
      Chunk chunk = this.getChunk(pos);
      BlockPos at = new BlockPos(pos.getX(), chunk.getTopFilledSegment() + 16, pos.getZ());

      while (at.getY() >= 0) {
         BlockPos below = at.down();
         BlockBehavior material = chunk.getBlock(below).getMaterial();
         if (material.isCollidable() && chunk.getBlock(below) != Blocks.LEAVES && chunk.getBlock(below) != Blocks.LEAVES2) {
            break;
         }

         at = below;
      }

      return at;
   }

   public BlockPos getTopSurface(BlockPos pos) {
      return this.getTopSolidOrLiquidBlock(pos);
   }

   public BlockPos getTopPos(BlockPos pos) {
      return this.getPrecipitationHeight(pos);
   }

   public BlockPos getTopPosition(BlockPos pos) {
      return this.getTopSolidOrLiquidBlock(pos);
   }

   // ---- weather ----

   public float getThunderStrength(float partialTicks) {
      return (this.prevThunderingStrength + (this.thunderingStrength - this.prevThunderingStrength) * partialTicks) * this.getRainStrength(partialTicks);
   }

   public void setThunderStrength(float strength) {
      this.prevThunderingStrength = strength;
      this.thunderingStrength = strength;
   }

   public float getRainStrength(float partialTicks) {
      return this.prevRainingStrength + (this.rainingStrength - this.prevRainingStrength) * partialTicks;
   }

   public void setRainStrength(float strength) {
      this.prevRainingStrength = strength;
      this.rainingStrength = strength;
   }

   public boolean isThundering() {
      return (double)this.getThunderStrength(1.0F) > 0.9D;
   }

   public boolean isRaining() {
      return (double)this.getRainStrength(1.0F) > 0.2D;
   }

   public boolean canLightningStrike(BlockPos strikePosition) {
      if (!this.isRaining()) {
         return false;
      } else if (!this.canSeeSky(strikePosition)) {
         return false;
      } else if (this.getPrecipitationHeight(strikePosition).getY() > strikePosition.getY()) {
         return false;
      } else {
         Biome biome = this.getBiome(strikePosition);
         return !biome.canSnow() && biome.canRain();
      }
   }

   public boolean isBlockHumid(BlockPos pos) {
      return this.getBiome(pos).isHumid();
   }

   public void setLightningFlash(int ticks) {
      this.lastLightningBolt = ticks;
   }

   public int getLastLightningBolt() {
      return this.lastLightningBolt;
   }

   // ---- saved data ----

   public PersistentRegistry getMapStorage() {
      return this.mapStorage;
   }

   public void setData(String key, Toggleable data) {
      this.mapStorage.register(key, data);
   }

   public void setMapData(String key, Toggleable data) {
      this.setData(key, data);
   }

   public Toggleable loadData(Class<? extends Toggleable> type, String key) {
      return this.mapStorage.load(type, key);
   }

   public int getUniqueDataId(String key) {
      return this.mapStorage.allocateId(key);
   }

   public PathManager getVillageCollection() {
      return this.pathManager;
   }

   public Scoreboard getScoreboard() {
      return this.scoreboard;
   }

   public Tween getBorder() {
      return this.worldBorder;
   }

   public Tween getWorldBorder() {
      return this.worldBorder;
   }

   public SaveStorage getSaveHandler() {
      return this.saveHandler;
   }

   public void checkSessionLock() throws ResourceException {
      this.saveHandler.open();
   }

   // ---- world info ----

   public PlayerData getWorldInfo() {
      return this.worldInfo;
   }

   public PlayerData getInfo() {
      return this.worldInfo;
   }

   public OptionStore getGameRules() {
      return this.worldInfo.getInventory();
   }

   public OptionStore getRules() {
      return this.getGameRules();
   }

   public long getSeed() {
      return this.worldInfo.getSessionId();
   }

   /** The world's random, seeded for one cell of a structure grid (x, z) and one kind of structure (salt). */
   public Random setRandomSeed(int x, int z, int salt) {
      this.rand.setSeed((long) x * 341873128712L + (long) z * 132897987541L + this.getSeed() + (long) salt);
      return this.rand;
   }

   public long getTotalWorldTime() {
      return this.worldInfo.getLastSeen();
   }

   public long getTotalTime() {
      return this.getTotalWorldTime();
   }

   public long getTime() {
      return this.getTotalWorldTime();
   }

   public void setTotalWorldTime(long time) {
      this.worldInfo.setLastSeen(time);
   }

   public long getWorldTime() {
      return this.worldInfo.getPlayTime();
   }

   public long getCurrentTime() {
      return this.getWorldTime();
   }

   public void setWorldTime(long time) {
      this.worldInfo.setPlayTime(time);
   }

   public BlockPos getSpawnPoint() {
      BlockPos spawn = new BlockPos(this.worldInfo.getBlockX(), this.worldInfo.getBlockY(), this.worldInfo.getBlockZ());
      if (!this.worldBorder.contains(spawn)) {
         spawn = this.getHeight(new BlockPos(this.worldBorder.getX(), 0.0D, this.worldBorder.getY()));
      }

      return spawn;
   }

   public void setSpawnPoint(BlockPos pos) {
      this.worldInfo.setPosition(pos);
   }

   public Difficulty2 getDifficulty() {
      return this.worldInfo.getDifficulty();
   }

   public DifficultyScale getDifficultyForLocation(BlockPos pos) {
      long inhabited = 0L;
      float moon = 0.0F;
      if (this.isBlockLoaded(pos)) {
         moon = this.getCurrentMoonPhaseFactor();
         inhabited = this.getChunk(pos).getInhabitedTime();
      }

      return new DifficultyScale(this.getDifficulty(), this.getWorldTime(), inhabited, moon);
   }

   public DifficultyScale getDifficultyAt(BlockPos pos) {
      return this.getDifficultyForLocation(pos);
   }

   public int getSeaLevel() {
      return this.seaLevel;
   }

   public void setSeaLevel(int seaLevel) {
      this.seaLevel = seaLevel;
   }

   public int getHeight() {
      return 256;
   }

   public int getMaxBuildHeight() {
      return this.provider.hasCeiling() ? 128 : 256;
   }

   public double getHorizon() {
      return this.worldInfo.getDimension() == OptionKind.secondary ? 0.0D : 63.0D;
   }

   public Calendar getCurrentDate() {
      if (this.getTotalWorldTime() % 600L == 0L) {
         this.theCalendar.setTimeInMillis(System.currentTimeMillis());
      }

      return this.theCalendar;
   }

   /** Whether the player may change the block: only within the world border. */
   public boolean isBlockModifiable(Player player, BlockPos pos) {
      return this.worldBorder.contains(pos);
   }

   public boolean canMineAt(Player player, BlockPos pos) {
      return this.isBlockModifiable(player, pos);
   }

   public boolean isBlockNormalCube(BlockPos pos, boolean fallback) {
      if (!this.isValid(pos)) {
         return fallback;
      } else {
         Chunk chunk = this.chunkSource.getCellByKey(pos);
         if (chunk.isEmpty()) {
            return fallback;
         } else {
            return chunk.getBlock(pos).isNormalCube();
         }
      }
   }

   /** True where the block is air: the carpet, its one caller, stays where this is false below it. */
   public boolean isSolidAt(BlockPos pos) {
      return this.isAirAt(pos);
   }

   public void setAllowedSpawnTypes(boolean hostile, boolean peaceful) {
      this.spawnHostileMobs = hostile;
      this.spawnPeacefulMobs = peaceful;
   }

   public boolean isSpawnChunk(int x, int z) {
      BlockPos spawn = this.getSpawnPoint();
      int dx = x * 16 + 8 - spawn.getX();
      int dz = z * 16 + 8 - spawn.getZ();
      return dx >= -128 && dx <= 128 && dz >= -128 && dz <= 128;
   }

   public String getDebugInfo() {
      return "All: " + this.loadedEntityList.size();
   }

   public String getProviderName() {
      return this.chunkSource.getStatusText();
   }

   public CrashReport populateCrashReport(CrashReport2 report) {
      CrashReport category = report.addCategory("Affected level", 1);
      category.addEntry("Level name", this.worldInfo == null ? "????" : this.worldInfo.getLevelName());
      category.addDetail("Level dimension", new DelegatingNameCallable(this));
      category.addEntry("All players", this.playerEntities.size() + " total; " + this.playerEntities);
      category.addEntry("Chunk stats", this.chunkSource.getStatusText());
      try {
         this.worldInfo.registerListeners(category);
      } catch (Throwable throwable) {
         category.addEntry("Level Data Unobtainable", throwable.toString());
      }

      return category;
   }

   // ---- shared helpers of the blocks ----

   public static boolean hasSolidTopSurface(WorldAccessor world, BlockPos pos) {
      PropertyHolder state = world.getBlockState(pos);
      Block block = state.getBlockType();
      return block.getMaterial().isSolid() && block.isFullCube()
            || block instanceof StairBlock && state.getValue(StairBlock.HALF) == Half.TOP
            || block instanceof SlabBlock && state.getValue(SlabBlock.HALF) == Half.TOP;
   }

   public static boolean isSolidAt(WorldAccessor world, BlockPos pos) {
      return hasSolidTopSurface(world, pos);
   }

   public static boolean isSupported(WorldAccessor world, BlockPos pos) {
      return hasSolidTopSurface(world, pos);
   }

   public static boolean hasSolidTop(WorldAccessor world, BlockPos pos) {
      return hasSolidTopSurface(world, pos);
   }

   public static boolean isSolidTop(WorldAccessor world, BlockPos pos) {
      return hasSolidTopSurface(world, pos);
   }

   public static boolean isSolidFaceAt(WorldAccessor world, BlockPos pos) {
      return hasSolidTopSurface(world, pos);
   }

   public static boolean isSolid(WorldAccessor world, BlockPos pos) {
      return hasSolidTopSurface(world, pos);
   }

   public static boolean isFreeSpace(WorldAccessor world, BlockPos pos) {
      return hasSolidTopSurface(world, pos);
   }

   public static boolean canDripThrough(WorldAccessor world, BlockPos pos) {
      return hasSolidTopSurface(world, pos);
   }
}
