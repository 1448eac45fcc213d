package net;

/**
 * A read-only view of the chunks of a world that lie in a box, for work that reads many blocks
 * of one area: the path finder and the chunk renderer.
 */
public class ChunkCache2 implements WorldAccessor {
   protected final int chunkX;
   protected final int chunkZ;
   protected final Chunk[][] chunkArray;
   protected boolean empty;
   protected final World world;

   public ChunkCache2(World world, BlockPos from, BlockPos to, int margin) {
      this.world = world;
      this.chunkX = from.getX() - margin >> 4;
      this.chunkZ = from.getZ() - margin >> 4;
      int endX = to.getX() + margin >> 4;
      int endZ = to.getZ() + margin >> 4;
      this.chunkArray = new Chunk[endX - this.chunkX + 1][endZ - this.chunkZ + 1];
      this.empty = true;

      for (int x = this.chunkX; x <= endX; ++x) {
         for (int z = this.chunkZ; z <= endZ; ++z) {
            this.chunkArray[x - this.chunkX][z - this.chunkZ] = world.getChunk(x, z);
         }
      }

      for (int x = from.getX() >> 4; x <= to.getX() >> 4; ++x) {
         for (int z = from.getZ() >> 4; z <= to.getZ() >> 4; ++z) {
            Chunk chunk = this.chunkArray[x - this.chunkX][z - this.chunkZ];
            if (chunk != null && !chunk.areLevelsEmpty(from.getY(), to.getY())) {
               this.empty = false;
            }
         }
      }
   }

   /** Whether every chunk section in the box is empty. */
   public boolean isEmpty() {
      return this.empty;
   }

   private Chunk chunkAt(BlockPos pos) {
      int x = (pos.getX() >> 4) - this.chunkX;
      int z = (pos.getZ() >> 4) - this.chunkZ;
      return x >= 0 && x < this.chunkArray.length && z >= 0 && z < this.chunkArray[x].length ? this.chunkArray[x][z] : null;
   }

   public TileEntityBase getTileEntity(BlockPos pos) {
      Chunk chunk = this.chunkAt(pos);
      return chunk == null ? null : chunk.getTileEntity(pos, CreateType.IMMEDIATE);
   }

   @Override
   public TileEntityBase getBlockEntity(BlockPos pos) {
      return this.getTileEntity(pos);
   }

   @Override
   public int getLightLevel(BlockPos pos, int minBlockLight) {
      int sky = this.getLightForExt(LightType.SKY, pos);
      int block = this.getLightForExt(LightType.BLOCK, pos);
      if (block < minBlockLight) {
         block = minBlockLight;
      }

      int light = sky << 20 | block << 4;
      // the client world's dynamic lights reach the chunk meshes, as they reach its own reads (WorldServer.getLightLevel)
      return this.world instanceof WorldServer && Platform.isDynamicLights() ? LightAdjuster.apply(pos, light) : light;
   }

   @Override
   public PropertyHolder getBlockState(BlockPos pos) {
      if (pos.getY() >= 0 && pos.getY() < 256) {
         Chunk chunk = this.chunkAt(pos);
         if (chunk != null) {
            return chunk.getBlockState(pos);
         }
      }

      return Blocks.AIR.getDefaultState();
   }

   @Override
   public Biome getBiome(BlockPos pos) {
      return this.world.getBiome(pos);
   }

   /** The light of the kind at the position; a block that takes its neighbours' light (slabs, stairs, farmland, clear blocks) shows the brightest one. */
   private int getLightForExt(LightType type, BlockPos pos) {
      if (type == LightType.SKY && this.world.provider.hasCeiling()) {
         return 0;
      } else if (pos.getY() >= 0 && pos.getY() < 256) {
         if (this.getBlockState(pos).getBlockType().isOpaqueCube() && !this.isAirAt(pos)) {
            int light = 0;
            for (Direction side : Direction.VALUES) {
               int neighbour = this.getLightFor(type, pos.offset(side));
               if (neighbour > light) {
                  light = neighbour;
               }

               if (light >= 15) {
                  return light;
               }
            }

            return light;
         } else {
            return this.getLightFor(type, pos);
         }
      } else {
         return type.defaultLightValue;
      }
   }

   public int getLightFor(LightType type, BlockPos pos) {
      if (pos.getY() >= 0 && pos.getY() < 256) {
         Chunk chunk = this.chunkAt(pos);
         return chunk == null ? type.defaultLightValue : chunk.getLightFor(type, pos);
      } else {
         return type.defaultLightValue;
      }
   }

   @Override
   public boolean isAirAt(BlockPos pos) {
      return this.getBlockState(pos).getBlockType() == Blocks.AIR;
   }

   @Override
   public boolean isClient() {
      return this.world.isRemote;
   }

   @Override
   public int getRedstonePower(BlockPos pos, Direction side) {
      PropertyHolder state = this.getBlockState(pos);
      return state.getBlockType().getDirectSignal(this, pos, state, side);
   }

   @Override
   public OptionKind getWorldData() {
      return this.world.getWorldData();
   }
}
