package net;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A column of 16x256x16 blocks: its sections, height map, biomes, light, entities and tile entities.
 */
public class Chunk {
   private static final Logger LOGGER = LogManager.getLogger();
   private static Entity2[] flags;
   private static Entity2[] entities;
   private final ChunkBlockStorage[] storageArrays = new ChunkBlockStorage[16];
   private final byte[] blockBiomeArray = new byte[256];
   private final int[] precipitationHeightMap = new int[256];
   private final boolean[] updateSkylightColumns = new boolean[256];
   private boolean isChunkLoaded;
   private final World world;
   private int[] heightMap = new int[256];
   public final int xPosition;
   public final int zPosition;
   private boolean isGapLightingUpdated;
   private final Map<BlockPos, TileEntityBase> chunkTileEntityMap = Maps.newHashMap();
   private final List<Entity2>[] entityLists;
   private boolean isTerrainPopulated;
   private boolean isLightPopulated;
   private boolean isModified;
   private boolean hasEntities;
   private long lastSaveTime;
   private int heightMapMinimum;
   private long inhabitedTime;
   private int queuedLightChecks = 4096;
   private final List<BlockPos> tileEntityPosQueue = new ArrayList<>();

   @SuppressWarnings("unchecked")
   public Chunk(World world, int x, int z) {
      this.entityLists = new List[16];
      this.world = world;
      this.xPosition = x;
      this.zPosition = z;

      for (int i = 0; i < this.entityLists.length; ++i) {
         this.entityLists[i] = new ArrayList<>();
      }

      Arrays.fill(this.precipitationHeightMap, -999);
      Arrays.fill(this.blockBiomeArray, (byte)-1);
   }

   public Chunk(World world, BlockStateMap primer, int x, int z) {
      this(world, x, z);
      boolean sky = !world.provider.hasCeiling();

      for (int bx = 0; bx < 16; ++bx) {
         for (int bz = 0; bz < 16; ++bz) {
            for (int by = 0; by < 256; ++by) {
               PropertyHolder state = primer.getStateAt(bx, by, bz);
               if (state.getBlockType() != Blocks.AIR) {
                  int section = by >> 4;
                  if (this.storageArrays[section] == null) {
                     this.storageArrays[section] = new ChunkBlockStorage(section << 4, sky);
                  }

                  this.storageArrays[section].setBlockState(bx, by & 15, bz, state);
               }
            }
         }
      }
   }

   public static Entity2[] getFlags() {
      return flags;
   }

   public static void setFlags(Entity2[] value) {
      flags = value;
   }

   public static Entity2[] getEntities() {
      return entities;
   }

   public static void setEntities(Entity2[] value) {
      entities = value;
   }

   public boolean isAtLocation(int x, int z) {
      return x == this.xPosition && z == this.zPosition;
   }

   public boolean isAt(int x, int z) {
      return this.isAtLocation(x, z);
   }

   public int getHeight(BlockPos pos) {
      return this.getHeight(pos.getX() & 15, pos.getZ() & 15);
   }

   public int getHeight(int x, int z) {
      return this.heightMap[z << 4 | x];
   }

   public int getHeightValue(int x, int z) {
      return this.getHeight(x & 15, z & 15);
   }

   public int[] getHeightMap() {
      return this.heightMap;
   }

   public void setBiomes(int[] heights) {
      if (heights.length == this.heightMap.length) {
         this.heightMap = heights;
      }
   }

   public int getTopFilledSegment() {
      for (int i = this.storageArrays.length - 1; i >= 0; --i) {
         if (this.storageArrays[i] != null) {
            return this.storageArrays[i].getSectionY();
         }
      }

      return 0;
   }

   public ChunkBlockStorage[] getBlockStorage() {
      return this.storageArrays;
   }

   public ChunkBlockStorage[] getSections() {
      return this.storageArrays;
   }

   public void setBlockStorage(ChunkBlockStorage[] storage) {
      if (storage.length == this.storageArrays.length) {
         System.arraycopy(storage, 0, this.storageArrays, 0, storage.length);
      }
   }

   /** Computes the height map without touching the light. */
   public void updateHeightMap() {
      int top = this.getTopFilledSegment();
      this.heightMapMinimum = Integer.MAX_VALUE;

      for (int x = 0; x < 16; ++x) {
         for (int z = 0; z < 16; ++z) {
            this.precipitationHeightMap[x + (z << 4)] = -999;
            int y = top + 16;

            while (y > 0 && this.getOpacity(x, y - 1, z) == 0) {
               --y;
            }

            this.heightMap[z << 4 | x] = y;
            if (y < this.heightMapMinimum) {
               this.heightMapMinimum = y;
            }
         }
      }

      this.isModified = true;
   }

   public void generateHeightMap() {
      this.updateHeightMap();
   }

   /** Computes the height map and fills each column with sky light from the top down. */
   public void updateSkyLight() {
      int top = this.getTopFilledSegment();
      this.heightMapMinimum = Integer.MAX_VALUE;

      for (int x = 0; x < 16; ++x) {
         for (int z = 0; z < 16; ++z) {
            this.precipitationHeightMap[x + (z << 4)] = -999;
            int y = top + 16;

            while (y > 0 && this.getOpacity(x, y - 1, z) == 0) {
               --y;
            }

            this.heightMap[z << 4 | x] = y;
            if (y < this.heightMapMinimum) {
               this.heightMapMinimum = y;
            }

            if (!this.world.provider.hasCeiling()) {
               int light = 15;
               int by = top + 16 - 1;

               do {
                  int opacity = this.getOpacity(x, by, z);
                  if (opacity == 0 && light != 15) {
                     opacity = 1;
                  }

                  light -= opacity;
                  if (light > 0) {
                     ChunkBlockStorage storage = this.storageArrays[by >> 4];
                     if (storage != null) {
                        storage.setSkyLight(x, by & 15, z, light);
                        this.world.notifyLightSet(new BlockPos((this.xPosition << 4) + x, by, (this.zPosition << 4) + z));
                     }
                  }

                  --by;
               } while (by > 0 && light > 0);
            }
         }
      }

      this.isModified = true;
   }

   public void generateSkylightMap() {
      this.updateSkyLight();
   }

   public void initLighting() {
      this.updateSkyLight();
   }

   public void updateLight() {
      this.updateSkyLight();
   }

   private void propagateSkylightOcclusion(int x, int z) {
      this.updateSkylightColumns[x + z * 16] = true;
      this.isGapLightingUpdated = true;
   }

   /** Rechecks the sky light of the columns whose neighbours changed height. */
   private void recheckGaps(boolean onlyOne) {
      this.world.profiler.startSection("recheckGaps");
      if (this.world.isAreaLoaded(new BlockPos(this.xPosition * 16 + 8, 0, this.zPosition * 16 + 8), 16)) {
         for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
               if (this.updateSkylightColumns[x + z * 16]) {
                  this.updateSkylightColumns[x + z * 16] = false;
                  int height = this.getHeight(x, z);
                  int bx = this.xPosition * 16 + x;
                  int bz = this.zPosition * 16 + z;
                  int lowest = Integer.MAX_VALUE;

                  for (Direction facing : Direction.HORIZONTALS) {
                     lowest = Math.min(lowest, this.world.getChunksLowestHorizon(bx + facing.getOffsetX(), bz + facing.getOffsetZ()));
                  }

                  this.checkSkylightNeighborHeight(bx, bz, lowest);

                  for (Direction facing : Direction.HORIZONTALS) {
                     this.checkSkylightNeighborHeight(bx + facing.getOffsetX(), bz + facing.getOffsetZ(), height);
                  }

                  if (onlyOne) {
                     this.world.profiler.endSection();
                     return;
                  }
               }
            }
         }

         this.isGapLightingUpdated = false;
      }

      this.world.profiler.endSection();
   }

   private void checkSkylightNeighborHeight(int x, int z, int maxValue) {
      int height = this.world.getHeight(new BlockPos(x, 0, z)).getY();
      if (height > maxValue) {
         this.updateSkylightNeighborHeight(x, z, maxValue, height + 1);
      } else if (height < maxValue) {
         this.updateSkylightNeighborHeight(x, z, height, maxValue + 1);
      }
   }

   private void updateSkylightNeighborHeight(int x, int z, int startY, int endY) {
      if (endY > startY && this.world.isAreaLoaded(new BlockPos(x, 0, z), 16)) {
         for (int y = startY; y < endY; ++y) {
            this.world.checkLightFor(LightType.SKY, new BlockPos(x, y, z));
         }

         this.isModified = true;
      }
   }

   /** Moves the height of one column after a block changed in it, and relights the column. */
   private void relightBlock(int x, int y, int z) {
      int oldHeight = this.heightMap[z << 4 | x] & 255;
      int newHeight = Math.max(y, oldHeight);

      while (newHeight > 0 && this.getOpacity(x, newHeight - 1, z) == 0) {
         --newHeight;
      }

      if (newHeight != oldHeight) {
         this.world.markBlocksDirtyVertical(x + this.xPosition * 16, z + this.zPosition * 16, newHeight, oldHeight);
         this.heightMap[z << 4 | x] = newHeight;
         int bx = this.xPosition * 16 + x;
         int bz = this.zPosition * 16 + z;
         if (!this.world.provider.hasCeiling()) {
            if (newHeight < oldHeight) {
               for (int by = newHeight; by < oldHeight; ++by) {
                  ChunkBlockStorage storage = this.storageArrays[by >> 4];
                  if (storage != null) {
                     storage.setSkyLight(x, by & 15, z, 15);
                     this.world.notifyLightSet(new BlockPos(bx, by, bz));
                  }
               }
            } else {
               for (int by = oldHeight; by < newHeight; ++by) {
                  ChunkBlockStorage storage = this.storageArrays[by >> 4];
                  if (storage != null) {
                     storage.setSkyLight(x, by & 15, z, 0);
                     this.world.notifyLightSet(new BlockPos(bx, by, bz));
                  }
               }
            }

            int light = 15;

            while (newHeight > 0 && light > 0) {
               --newHeight;
               int opacity = this.getOpacity(x, newHeight, z);
               if (opacity == 0) {
                  opacity = 1;
               }

               light -= opacity;
               if (light < 0) {
                  light = 0;
               }

               ChunkBlockStorage storage = this.storageArrays[newHeight >> 4];
               if (storage != null) {
                  storage.setSkyLight(x, newHeight & 15, z, light);
               }
            }
         }

         int height = this.heightMap[z << 4 | x];
         int low = Math.min(oldHeight, height);
         int high = Math.max(oldHeight, height);
         if (height < this.heightMapMinimum) {
            this.heightMapMinimum = height;
         }

         if (!this.world.provider.hasCeiling()) {
            for (Direction facing : Direction.HORIZONTALS) {
               this.updateSkylightNeighborHeight(bx + facing.getOffsetX(), bz + facing.getOffsetZ(), low, high);
            }

            this.updateSkylightNeighborHeight(bx, bz, low, high);
         }

         this.isModified = true;
      }
   }

   private int getOpacity(int x, int y, int z) {
      return this.getBlock(x, y, z).getLightOpacity();
   }

   public int getLightOpacity(BlockPos pos) {
      return this.getBlock(pos).getLightOpacity();
   }

   public Block getBlock(int x, int y, int z) {
      if (y >= 0 && y >> 4 < this.storageArrays.length) {
         ChunkBlockStorage storage = this.storageArrays[y >> 4];
         if (storage != null) {
            try {
               return storage.getBlock(x & 15, y & 15, z & 15);
            } catch (Throwable throwable) {
               CrashReport2 report = CrashReport2.forThrowable(throwable, "Getting block");
               report.addCategory("Block being got").addDetail("Location", new ChunkInfoTask(this, x & 15, y, z & 15));
               throw new DetailedException(report);
            }
         }
      }

      return Blocks.AIR;
   }

   public Block getBlock(BlockPos pos) {
      return this.getBlock(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
   }

   public PropertyHolder getBlockState(BlockPos pos) {
      int y = pos.getY();
      if (y >= 0 && y >> 4 < this.storageArrays.length) {
         ChunkBlockStorage storage = this.storageArrays[y >> 4];
         if (storage != null) {
            return storage.getBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15);
         }
      }

      return Blocks.AIR.getDefaultState();
   }

   public int getBlockMetadata(BlockPos pos) {
      PropertyHolder state = this.getBlockState(pos);
      return state.getBlockType().getMetaFromState(state);
   }

   /** Sets the state at a position; gives the old state, or null when nothing changed. */
   public PropertyHolder setBlockState(BlockPos pos, PropertyHolder state) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      int column = z << 4 | x;
      if (y >= this.precipitationHeightMap[column] - 1) {
         this.precipitationHeightMap[column] = -999;
      }

      int height = this.heightMap[column];
      PropertyHolder old = this.getBlockState(pos);
      if (old == state) {
         return null;
      }

      Block block = state.getBlockType();
      Block oldBlock = old.getBlockType();
      ChunkBlockStorage storage = this.storageArrays[y >> 4];
      boolean created = false;
      if (storage == null) {
         if (block == Blocks.AIR) {
            return null;
         }

         storage = this.storageArrays[y >> 4] = new ChunkBlockStorage(y >> 4 << 4, !this.world.provider.hasCeiling());
         created = y >= height;
      }

      storage.setBlockState(x, y & 15, z, state);
      if (oldBlock != block) {
         if (!this.world.isRemote) {
            oldBlock.breakBlock(this.world, pos, old);
         } else if (oldBlock.isTransparent()) {
            this.world.removeTileEntity(pos);
         }
      }

      if (storage.getBlock(x, y & 15, z) != block) {
         return null;
      }

      if (created) {
         this.updateSkyLight();
      } else {
         int opacity = block.getLightOpacity();
         int oldOpacity = oldBlock.getLightOpacity();
         if (opacity > 0) {
            if (y >= height) {
               this.relightBlock(x, y + 1, z);
            }
         } else if (y == height - 1) {
            this.relightBlock(x, y, z);
         }

         if (opacity != oldOpacity && (opacity < oldOpacity || this.getLightFor(LightType.SKY, pos) > 0 || this.getLightFor(LightType.BLOCK, pos) > 0)) {
            this.propagateSkylightOcclusion(x, z);
         }
      }

      if (oldBlock.isTransparent()) {
         TileEntityBase tile = this.getTileEntity(pos, CreateType.CHECK);
         if (tile != null) {
            tile.clearCache();
         }
      }

      if (!this.world.isRemote && oldBlock != block) {
         block.onBlockAdded(this.world, pos, state);
      }

      if (block.isTransparent()) {
         TileEntityBase tile = this.getTileEntity(pos, CreateType.CHECK);
         if (tile == null && block instanceof ContainerBlock) {
            tile = ((ContainerBlock)block).createTileEntity(this.world, block.getMetaFromState(state));
            this.world.setTileEntity(pos, tile);
         }

         if (tile != null) {
            tile.clearCache();
         }
      }

      this.isModified = true;
      return old;
   }

   public int getLightFor(LightType type, BlockPos pos) {
      int y = pos.getY();
      if (y < 0 || y >> 4 >= this.storageArrays.length) {
         return type.defaultLightValue;
      }

      ChunkBlockStorage storage = this.storageArrays[y >> 4];
      if (storage == null) {
         return this.canSeeSky(pos) ? type.defaultLightValue : 0;
      } else if (type == LightType.SKY) {
         return this.world.provider.hasCeiling() ? 0 : storage.getSkyLight(pos.getX() & 15, y & 15, pos.getZ() & 15);
      } else {
         return storage.getBlockLight(pos.getX() & 15, y & 15, pos.getZ() & 15);
      }
   }

   public void setLightFor(LightType type, BlockPos pos, int value) {
      int y = pos.getY();
      if (y < 0 || y >> 4 >= this.storageArrays.length) {
         return;
      }

      ChunkBlockStorage storage = this.storageArrays[y >> 4];
      if (storage == null) {
         storage = this.storageArrays[y >> 4] = new ChunkBlockStorage(y >> 4 << 4, !this.world.provider.hasCeiling());
         this.updateSkyLight();
      }

      this.isModified = true;
      if (type == LightType.SKY) {
         if (!this.world.provider.hasCeiling()) {
            storage.setSkyLight(pos.getX() & 15, y & 15, pos.getZ() & 15, value);
         }
      } else {
         storage.setBlockLight(pos.getX() & 15, y & 15, pos.getZ() & 15, value);
      }
   }

   /** The brighter of block light and sky light, with the sky light lessened by the given amount. */
   public int getLightSubtracted(BlockPos pos, int amount) {
      int y = pos.getY();
      if (y < 0 || y >> 4 >= this.storageArrays.length) {
         return 15 - amount;
      }

      ChunkBlockStorage storage = this.storageArrays[y >> 4];
      if (storage == null) {
         return !this.world.provider.hasCeiling() && amount < LightType.SKY.defaultLightValue ? LightType.SKY.defaultLightValue - amount : 0;
      }

      int sky = this.world.provider.hasCeiling() ? 0 : storage.getSkyLight(pos.getX() & 15, y & 15, pos.getZ() & 15);
      sky -= amount;
      int block = storage.getBlockLight(pos.getX() & 15, y & 15, pos.getZ() & 15);
      return Math.max(block, sky);
   }

   public void addEntity(Entity2 entity) {
      this.hasEntities = true;
      int cx = MathHelper.floor(entity.posX / 16.0D);
      int cz = MathHelper.floor(entity.posZ / 16.0D);
      if (cx != this.xPosition || cz != this.zPosition) {
         LOGGER.warn("Wrong location! (" + cx + ", " + cz + ") should be (" + this.xPosition + ", " + this.zPosition + "), " + entity);
         entity.setDead();
      }

      int section = MathHelper.floor(entity.posY / 16.0D);
      if (section < 0) {
         section = 0;
      }

      if (section >= this.entityLists.length) {
         section = this.entityLists.length - 1;
      }

      entity.addedToChunk = true;
      entity.chunkCoordX = this.xPosition;
      entity.chunkCoordY = section;
      entity.chunkCoordZ = this.zPosition;
      this.entityLists[section].add(entity);
   }

   public void removeEntity(Entity2 entity) {
      this.removeEntityAtIndex(entity, entity.chunkCoordY);
   }

   public void removeEntityAtIndex(Entity2 entity, int index) {
      if (index < 0) {
         index = 0;
      }

      if (index >= this.entityLists.length) {
         index = this.entityLists.length - 1;
      }

      this.entityLists[index].remove(entity);
   }

   public List<Entity2>[] getEntityLists() {
      return this.entityLists;
   }

   public boolean canSeeSky(BlockPos pos) {
      return pos.getY() >= this.heightMap[(pos.getZ() & 15) << 4 | (pos.getX() & 15)];
   }

   private TileEntityBase createNewTileEntity(BlockPos pos) {
      PropertyHolder state = this.getBlockState(pos);
      Block block = state.getBlockType();
      return block instanceof ContainerBlock ? ((ContainerBlock)block).createTileEntity(this.world, block.getMetaFromState(state)) : null;
   }

   public TileEntityBase getTileEntity(BlockPos pos, CreateType type) {
      TileEntityBase tile = this.chunkTileEntityMap.get(pos);
      if (tile == null) {
         if (type == CreateType.IMMEDIATE) {
            tile = this.createNewTileEntity(pos);
            if (tile != null) {
               this.world.setTileEntity(pos, tile);
            }
         } else if (type == CreateType.QUEUED) {
            this.tileEntityPosQueue.add(pos);
         }
      } else if (tile.isInvalid()) {
         this.chunkTileEntityMap.remove(pos);
         return null;
      }

      return tile;
   }

   public void addTileEntity(TileEntityBase tile) {
      this.setTileEntity(tile.getPos(), tile);
      if (this.isChunkLoaded) {
         this.world.addTileEntity(tile);
      }
   }

   public void setTileEntity(BlockPos pos, TileEntityBase tile) {
      tile.setWorld(this.world);
      tile.setPos(pos);
      if (this.getBlock(pos).isTransparent()) {
         TileEntityBase old = this.chunkTileEntityMap.get(pos);
         if (old != null) {
            old.invalidate();
         }

         tile.revalidate();
         this.chunkTileEntityMap.put(pos, tile);
      }
   }

   public void removeTileEntity(BlockPos pos) {
      if (this.isChunkLoaded) {
         TileEntityBase tile = this.chunkTileEntityMap.remove(pos);
         if (tile != null) {
            tile.invalidate();
         }
      }
   }

   public Map<BlockPos, TileEntityBase> getTileEntityMap() {
      return this.chunkTileEntityMap;
   }

   public void onLoad() {
      this.isChunkLoaded = true;
      this.world.addTileEntities(this.chunkTileEntityMap.values());

      for (List<Entity2> list : this.entityLists) {
         this.world.loadEntities(list);
      }
   }

   public void onUnload() {
      this.isChunkLoaded = false;

      for (TileEntityBase tile : this.chunkTileEntityMap.values()) {
         this.world.markTileEntityForRemoval(tile);
      }

      for (List<Entity2> list : this.entityLists) {
         this.world.unloadEntities(list);
      }
   }

   public void save() {
      this.onUnload();
   }

   public void setModified() {
      this.isModified = true;
   }

   public void notifyPopulated() {
      this.setModified();
   }

   public void setDirty(boolean modified) {
      this.isModified = modified;
   }

   public void getEntitiesWithinBox(Entity2 exclude, BoundingBox box, List<Entity2> list, Predicate<? super Entity2> filter) {
      int low = MathHelper.clamp(MathHelper.floor((box.minY - 2.0D) / 16.0D), 0, this.entityLists.length - 1);
      int high = MathHelper.clamp(MathHelper.floor((box.maxY + 2.0D) / 16.0D), 0, this.entityLists.length - 1);

      for (int i = low; i <= high; ++i) {
         for (Entity2 entity : this.entityLists[i]) {
            if (entity != exclude && entity.getEntityBoundingBox().intersects(box)) {
               if (filter == null || filter.apply(entity)) {
                  list.add(entity);
               }

               Entity2[] parts = entity.getParts();
               if (parts != null) {
                  // the parts of a multipart entity (the dragon) are found with it
                  for (Entity2 part : parts) {
                     if (part != exclude && part.getEntityBoundingBox().intersects(box) && (filter == null || filter.apply(part))) {
                        list.add(part);
                     }
                  }
               }
            }
         }
      }
   }

   @SuppressWarnings("unchecked")
   public <T extends Entity2> void getEntitiesOfTypeWithinBox(Class<? extends T> type, BoundingBox box, List<T> list, Predicate<? super T> filter) {
      int low = MathHelper.clamp(MathHelper.floor((box.minY - 2.0D) / 16.0D), 0, this.entityLists.length - 1);
      int high = MathHelper.clamp(MathHelper.floor((box.maxY + 2.0D) / 16.0D), 0, this.entityLists.length - 1);

      for (int i = low; i <= high; ++i) {
         for (Entity2 entity : this.entityLists[i]) {
            if (type.isInstance(entity) && entity.getEntityBoundingBox().intersects(box) && (filter == null || filter.apply((T)entity))) {
               list.add((T)entity);
            }
         }
      }
   }

   /** Whether the chunk has changes to write: when modified, or with entities when unsaved (600 ticks for a periodic save) on the clock its save is stamped with. */
   public boolean needsSaving(boolean all) {
      if (all) {
         if (this.hasEntities && this.world.getTotalWorldTime() != this.lastSaveTime || this.isModified) {
            return true;
         }
      } else if (this.hasEntities && this.world.getTotalWorldTime() >= this.lastSaveTime + 600L) {
         return true;
      }

      return this.isModified;
   }

   public boolean applyAction(boolean all) {
      return this.needsSaving(all);
   }

   public boolean needsSave() {
      return this.isEmpty();
   }

   public Random getRandomWithSeed(long seed) {
      return new Random(this.world.getSeed() + (long)(this.xPosition * this.xPosition * 4987142) + (long)(this.xPosition * 5947611) + (long)(this.zPosition * this.zPosition) * 4392871L + (long)(this.zPosition * 389711) ^ seed);
   }

   public boolean isEmpty() {
      return false;
   }

   /** Populates this chunk and its neighbours once each has its own neighbours loaded. */
   public void init(Board provider, Board generator, int x, int z) {
      boolean north = provider.isInBounds(x, z - 1);
      boolean east = provider.isInBounds(x + 1, z);
      boolean south = provider.isInBounds(x, z + 1);
      boolean west = provider.isInBounds(x - 1, z);
      boolean northWest = provider.isInBounds(x - 1, z - 1);
      boolean southEast = provider.isInBounds(x + 1, z + 1);
      boolean southWest = provider.isInBounds(x - 1, z + 1);
      boolean northEast = provider.isInBounds(x + 1, z - 1);
      if (east && south && southEast) {
         if (!this.isTerrainPopulated) {
            provider.swapCells(generator, x, z);
         } else {
            provider.canPlaceAt(generator, this, x, z);
         }
      }

      if (west && south && southWest) {
         Chunk chunk = provider.getCellAt(x - 1, z);
         if (!chunk.isTerrainPopulated) {
            provider.swapCells(generator, x - 1, z);
         } else {
            provider.canPlaceAt(generator, chunk, x - 1, z);
         }
      }

      if (north && east && northEast) {
         Chunk chunk = provider.getCellAt(x, z - 1);
         if (!chunk.isTerrainPopulated) {
            provider.swapCells(generator, x, z - 1);
         } else {
            provider.canPlaceAt(generator, chunk, x, z - 1);
         }
      }

      if (northWest && north && west) {
         Chunk chunk = provider.getCellAt(x - 1, z - 1);
         if (!chunk.isTerrainPopulated) {
            provider.swapCells(generator, x - 1, z - 1);
         } else {
            provider.canPlaceAt(generator, chunk, x - 1, z - 1);
         }
      }
   }

   public BlockPos getPrecipitationHeight(BlockPos pos) {
      int x = pos.getX() & 15;
      int z = pos.getZ() & 15;
      int column = x | z << 4;
      BlockPos top = new BlockPos(pos.getX(), this.precipitationHeightMap[column], pos.getZ());
      if (top.getY() == -999) {
         int y = this.getTopFilledSegment() + 15;
         top = new BlockPos(pos.getX(), y, pos.getZ());
         int found = -1;

         while (top.getY() > 0 && found == -1) {
            BlockBehavior material = this.getBlock(top).getMaterial();
            if (!material.isSolid() && !material.blocksLight()) {
               top = top.down();
            } else {
               found = top.getY() + 1;
            }
         }

         this.precipitationHeightMap[column] = found;
      }

      return new BlockPos(pos.getX(), this.precipitationHeightMap[column], pos.getZ());
   }

   /** Ticks the chunk: lights the gaps left by height changes and creates queued tile entities. */
   public void setActive(boolean skipRecheckGaps) {
      if (this.isGapLightingUpdated && !this.world.provider.hasCeiling() && !skipRecheckGaps) {
         this.recheckGaps(this.world.isRemote);
      }

      if (!this.isLightPopulated && this.isTerrainPopulated) {
         this.checkLight();
      }

      while (!this.tileEntityPosQueue.isEmpty()) {
         BlockPos pos = this.tileEntityPosQueue.remove(0);
         if (this.getTileEntity(pos, CreateType.CHECK) == null && this.getBlock(pos).isTransparent()) {
            TileEntityBase tile = this.createNewTileEntity(pos);
            if (tile != null) {
               this.world.setTileEntity(pos, tile);
               this.world.markBlockRangeForRenderUpdate(pos, pos);
            }
         }
      }
   }

   public boolean isPopulated() {
      return this.isTerrainPopulated;
   }

   public ChunkPos getPos() {
      return new ChunkPos(this.xPosition, this.zPosition);
   }

   public boolean areLevelsEmpty(int startY, int endY) {
      if (startY < 0) {
         startY = 0;
      }

      if (endY >= 256) {
         endY = 255;
      }

      for (int y = startY; y <= endY; y += 16) {
         ChunkBlockStorage storage = this.storageArrays[y >> 4];
         if (storage != null && !storage.isEmpty()) {
            return false;
         }
      }

      return true;
   }

   public World getWorld() {
      return this.world;
   }

   public Biome getBiome(BlockPos pos, BlockMap biomes) {
      int column = (pos.getZ() & 15) << 4 | (pos.getX() & 15);
      int id = this.blockBiomeArray[column] & 255;
      if (id == 255) {
         Biome biome = biomes.getBlockAt(pos, Biome.BIOME_1);
         id = biome.biomeId;
         this.blockBiomeArray[column] = (byte)(id & 255);
      }

      Biome biome = Biome.getBiome(id);
      return biome == null ? Biome.BIOME_1 : biome;
   }

   public byte[] getBiomeArray() {
      return this.blockBiomeArray;
   }

   /**
    * Fills the chunk from a chunk packet's data, as ChunkPacket writes it: the block ids of the sections the mask names
    * (two bytes each, low byte first), their block light, their sky light where the world has a sky, and with a full
    * chunk the biomes. A full chunk drops the sections the mask leaves out. Its light is then checked again, a few
    * columns a tick.
    */
   public void fillChunk(byte[] data, int mask, boolean fullChunk) {
      boolean sky = !this.world.provider.hasCeiling();
      int index = 0;

      for (int i = 0; i < this.storageArrays.length; ++i) {
         if ((mask & 1 << i) != 0) {
            if (this.storageArrays[i] == null) {
               this.storageArrays[i] = new ChunkBlockStorage(i << 4, sky);
            }

            char[] ids = this.storageArrays[i].getBlockIds();

            for (int j = 0; j < ids.length; ++j) {
               ids[j] = (char)((data[index + 1] & 255) << 8 | data[index] & 255);
               index += 2;
            }
         } else if (fullChunk) {
            this.storageArrays[i] = null;
         }
      }

      for (int i = 0; i < this.storageArrays.length; ++i) {
         if ((mask & 1 << i) != 0 && this.storageArrays[i] != null) {
            byte[] light = this.storageArrays[i].getBlockLightArray().getData();
            System.arraycopy(data, index, light, 0, light.length);
            index += light.length;
         }
      }

      if (sky) {
         for (int i = 0; i < this.storageArrays.length; ++i) {
            if ((mask & 1 << i) != 0 && this.storageArrays[i] != null) {
               byte[] light = this.storageArrays[i].getSkyLightArray().getData();
               System.arraycopy(data, index, light, 0, light.length);
               index += light.length;
            }
         }
      }

      if (fullChunk) {
         System.arraycopy(data, index, this.blockBiomeArray, 0, this.blockBiomeArray.length);
      }

      for (int i = 0; i < this.storageArrays.length; ++i) {
         if ((mask & 1 << i) != 0 && this.storageArrays[i] != null) {
            this.storageArrays[i].recalculateCounts();
         }
      }

      this.isLightPopulated = true;
      this.isTerrainPopulated = true;
      this.generateHeightMap();
      this.resetRelightChecks();

      for (TileEntityBase tile : this.chunkTileEntityMap.values()) {
         tile.clearCache();
      }
   }

   public byte[] getBiomes() {
      return this.blockBiomeArray;
   }

   public void setLightData(byte[] biomes) {
      if (biomes.length == this.blockBiomeArray.length) {
         System.arraycopy(biomes, 0, this.blockBiomeArray, 0, biomes.length);
      }
   }

   /** Relights the whole chunk once it and its neighbours are generated. */
   public void checkLight() {
      this.isTerrainPopulated = true;
      this.isLightPopulated = true;
      BlockPos origin = new BlockPos(this.xPosition << 4, 0, this.zPosition << 4);
      if (!this.world.provider.hasCeiling()) {
         if (this.world.isAreaLoaded(origin.add(-1, 0, -1), origin.add(16, this.world.getSeaLevel(), 16))) {
            for (int x = 0; x < 16; ++x) {
               for (int z = 0; z < 16; ++z) {
                  if (!this.checkLightColumn(x, z)) {
                     this.isLightPopulated = false;
                     break;
                  }
               }
            }
         } else {
            this.isLightPopulated = false;
         }
      }
   }

   private boolean checkLightColumn(int x, int z) {
      int top = this.getTopFilledSegment();
      boolean opaqueFound = false;
      boolean litAbove = false;
      int bx = (this.xPosition << 4) + x;
      int bz = (this.zPosition << 4) + z;

      for (int y = top + 16 - 1; y > this.world.getSeaLevel() || y > 0 && !litAbove; --y) {
         BlockPos pos = new BlockPos(bx, y, bz);
         int opacity = this.getLightOpacity(pos);
         if (opacity == 255 && y < this.world.getSeaLevel()) {
            litAbove = true;
         }

         if (!opaqueFound && opacity > 0) {
            opaqueFound = true;
         } else if (opaqueFound && opacity == 0 && !this.world.checkLight(pos)) {
            return false;
         }
      }

      for (int y = top + 16 - 1; y > 0; --y) {
         BlockPos pos = new BlockPos(bx, y, bz);
         if (this.getBlock(pos).getLightLevel() > 0) {
            this.world.checkLight(pos);
         }
      }

      return true;
   }

   /** Runs a few queued light checks each tick, spread over the sections of the chunk. */
   public void enqueueRelightChecks() {
      BlockPos origin = new BlockPos(this.xPosition << 4, 0, this.zPosition << 4);

      for (int i = 0; i < 8; ++i) {
         if (this.queuedLightChecks >= 4096) {
            return;
         }

         int section = this.queuedLightChecks % 16;
         int x = this.queuedLightChecks / 16 % 16;
         int z = this.queuedLightChecks / 256;
         ++this.queuedLightChecks;

         for (int y = 0; y < 16; ++y) {
            BlockPos pos = origin.add(x, (section << 4) + y, z);
            boolean edge = y == 0 || y == 15 || x == 0 || x == 15 || z == 0 || z == 15;
            if (this.storageArrays[section] == null && edge || this.storageArrays[section] != null && this.storageArrays[section].getBlock(x, y, z) == Blocks.AIR) {
               for (Direction facing : Direction.VALUES) {
                  BlockPos side = pos.offset(facing);
                  if (this.world.getBlockState(side).getBlockType().getLightLevel() > 0) {
                     this.world.checkLight(side);
                  }
               }

               this.world.checkLight(pos);
            }
         }
      }
   }

   public void resetRelightChecks() {
      this.queuedLightChecks = 0;
   }

   public boolean isLoaded() {
      return this.isChunkLoaded;
   }

   public void setPersistent(boolean loaded) {
      this.isChunkLoaded = loaded;
   }

   public boolean isTerrainPopulated() {
      return this.isTerrainPopulated;
   }

   public void setTerrainPopulated(boolean populated) {
      this.isTerrainPopulated = populated;
   }

   public boolean isLightPopulated() {
      return this.isLightPopulated;
   }

   public void setLightPopulated(boolean populated) {
      this.isLightPopulated = populated;
   }

   public void setHasEntities(boolean hasEntities) {
      this.hasEntities = hasEntities;
   }

   public long getLastUpdate() {
      return this.lastSaveTime;
   }

   public void setLastUpdate(long time) {
      this.lastSaveTime = time;
   }

   public int getLowestHeight() {
      return this.heightMapMinimum;
   }

   public long getInhabitedTime() {
      return this.inhabitedTime;
   }

   public long getAge() {
      return this.inhabitedTime;
   }

   public void setInhabitedTime(long time) {
      this.inhabitedTime = time;
   }
}
