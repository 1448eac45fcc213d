/*
 * Generates terrain chunks by sampling several layered noise fields on a coarse 3x33x3 grid,
 * interpolating it into a 16x128x16 stone-or-empty block map, then running a top-down column pass.
 * getCellAt drives the whole path: it reseeds the shared Random, fetches biomes, calls fillChunk
 * (which calls sampleNoise), then buildSurface, and finally copies biome ids into the new Chunk
 * before lighting it. The noise and biome arrays are kept as fields and handed back to their
 * generators on each call, so one instance reuses them across chunks and is not meant for
 * concurrent calls.
 */
package net;

import java.util.List;
import java.util.Random;

public class NoiseChunkGenerator implements Board {
   /**
    * Seeded once in the constructor to build the noise generators, then reseeded per chunk in
    * getCellAt.
    */
   private Random random;
   private NoiseGenerator2 lowerNoise;
   private NoiseGenerator2 upperNoise;
   private NoiseGenerator2 depthNoise;
   public NoiseGenerator2 sandNoise;
   public NoiseGenerator2 gravelNoise;
   private World world;
   private double[] noiseBuffer;
   private Biome[] biomes;
   /**
    * Scratch arrays reused between calls to sampleNoise; each is replaced by whatever the
    * generator returns.
    */
   double[] depthValues;
   double[] minNoise;
   double[] maxNoise;
   double[] sandValues;
   double[] gravelValues;
   private static final String worldName;

   public NoiseChunkGenerator(World world, long seed) {
      this.world = world;
      this.random = new Random(seed);
      // Generator order matters: each one draws from the same Random, so reordering these lines
      // changes every generated world for a given seed.
      this.lowerNoise = new NoiseGenerator2(this.random, 16);
      this.upperNoise = new NoiseGenerator2(this.random, 16);
      this.depthNoise = new NoiseGenerator2(this.random, 8);
      this.sandNoise = new NoiseGenerator2(this.random, 10);
      this.gravelNoise = new NoiseGenerator2(this.random, 16);
   }

   /**
    * Fills a chunk's block map from density: each grid cell spans 8 blocks in x and z and 4 in y,
    * so 2 cells per horizontal axis and 32 vertically give 16x128x16 blocks; the grid needs one
    * extra sample per axis, hence sizes 3, 33, 3.
    */
   public void fillChunk(int chunkX, int chunkZ, BlockStateMap primer) {
      int cells = 2;
      int sizeX = cells + 1;
      byte sizeY = 33;
      int sizeZ = cells + 1;
      // Grid coordinates are chunk coordinates times 2, so neighbouring chunks share their edge
      // samples and join without seams.
      this.noiseBuffer = this.sampleNoise(this.noiseBuffer, chunkX * cells, 0, chunkZ * cells, sizeX, sizeY, sizeZ);

      // Trilinear interpolation of the coarse density grid into 8x4x8 block cells
      for(int cellX = 0; cellX < cells; ++cellX) {
         for(int cellZ = 0; cellZ < cells; ++cellZ) {
            for(int cellY = 0; cellY < 32; ++cellY) {
               double yStep = 0.25D;
               // The buffer is laid out x-major, then z, then y: index ((x * sizeZ) + z) * sizeY +
               // y.
               double density00 = this.noiseBuffer[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
               double density01 = this.noiseBuffer[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
               double density10 = this.noiseBuffer[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
               double density11 = this.noiseBuffer[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
               // Per-block vertical increments: a quarter of the difference to the sample one grid
               // row up, since each cell is 4 blocks tall.
               double step00 = (this.noiseBuffer[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - density00) * yStep;
               double step01 = (this.noiseBuffer[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - density01) * yStep;
               double step10 = (this.noiseBuffer[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - density10) * yStep;
               double step11 = (this.noiseBuffer[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - density11) * yStep;

               for(int subY = 0; subY < 4; ++subY) {
                  double xStep = 0.125D;
                  double densityZ0 = density00;
                  double densityZ1 = density01;
                  double stepZ0 = (density10 - density00) * xStep;
                  double stepZ1 = (density11 - density01) * xStep;

                  for(int subX = 0; subX < 8; ++subX) {
                     double zStep = 0.125D;
                     double density = densityZ0;
                     double densityStep = (densityZ1 - densityZ0) * zStep;

                     for(int subZ = 0; subZ < 8; ++subZ) {
                        PropertyHolder state = null;
                        // Positive density becomes stone; anything else is stored as null, which
                        // the map treats as empty.
                        if (density > 0.0D) {
                           state = Blocks.STONE.getDefaultState();
                        }

                        primer.setStateAt(subX + cellX * 8, subY + cellY * 4, subZ + cellZ * 8, state);
                        density += densityStep;
                     }

                     densityZ0 += stepZ0;
                     densityZ1 += stepZ1;
                  }

                  density00 += step00;
                  density01 += step01;
                  density10 += step10;
                  density11 += step11;
               }
            }
         }
      }

   }

   /**
    * Scans each of the 256 columns from y = 127 down, tracking a depth counter that restarts at -1
    * whenever a block of INERT material is met.
    */
   public void buildSurface(BlockStateMap primer) {
      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            byte surfaceDepth = 1;
            int depth = -1;
            PropertyHolder topState = Blocks.STONE.getDefaultState();
            PropertyHolder fillerState = Blocks.STONE.getDefaultState();

            for(int y = 127; y >= 0; --y) {
               PropertyHolder current = primer.getStateAt(x, y, z);
               if (current.getBlockType().getMaterial() == BlockBehavior.INERT) {
                  depth = -1;
               } else if (current.getBlockType() == Blocks.AIR) {
                  // The first air block after a reset takes topState and arms the counter with
                  // surfaceDepth; later air blocks take fillerState while the counter stays above
                  // zero.
                  if (depth == -1) {
                     if (surfaceDepth <= 0) {
                        topState = Blocks.WATER.getDefaultState();
                        fillerState = Blocks.STONE.getDefaultState();
                     }

                     depth = surfaceDepth;
                     if (y >= 0) {
                        primer.setStateAt(x, y, z, topState);
                     } else {
                        primer.setStateAt(x, y, z, fillerState);
                     }
                  } else if (depth > 0) {
                     --depth;
                     primer.setStateAt(x, y, z, fillerState);
                  }
               }
            }
         }
      }

   }

   @Override
   public Chunk getCellAt(int chunkX, int chunkZ) {
      // Reseeding from the chunk coordinates with two large multipliers makes the Random state
      // depend only on the chunk position, so the same chunk regenerates identically.
      this.random.setSeed((long)chunkX * 341873128712L + (long)chunkZ * 132897987541L);
      BlockStateMap primer = new BlockStateMap();
      // Asks for a 16x16 biome patch starting at the chunk's first block, passing the previous
      // array back for reuse.
      this.biomes = this.world.getBiomeSource().getBlocks(this.biomes, chunkX * 16, chunkZ * 16, 16, 16);
      this.fillChunk(chunkX, chunkZ, primer);
      this.buildSurface(primer);
      Chunk chunk = new Chunk(this.world, primer, chunkX, chunkZ);
      byte[] biomeArray = chunk.getBiomeArray();

      for(int index = 0; index < biomeArray.length; ++index) {
         // Copies biome ids index for index, so it relies on the biome array holding at least as
         // many entries as the chunk's biome array.
         biomeArray[index] = (byte)this.biomes[index].biomeId;
      }

      chunk.initLighting();
      return chunk;
   }

   /**
    * Builds the density grid: two 3D noises are blended by a third, then shifted by a distance
    * falloff and faded at the top and bottom. A null buffer is allocated at sizeX * sizeY * sizeZ;
    * a passed buffer is written in place.
    */
   private double[] sampleNoise(double[] buffer, int startX, int startY, int startZ, int sizeX, int sizeY, int sizeZ) {
      if (buffer == null) {
         buffer = new double[sizeX * sizeY * sizeZ];
      }

      double horizontalScale = 684.412D;
      double verticalScale = 684.412D;
      this.sandValues = this.sandNoise.generateNoise2D(this.sandValues, startX, startZ, sizeX, sizeZ, 1.121D, 1.121D, 0.5D);
      this.gravelValues = this.gravelNoise.generateNoise2D(this.gravelValues, startX, startZ, sizeX, sizeZ, 200.0D, 200.0D, 0.5D);
      // The doubled horizontal scale feeds both the 3D main noises and, divided by 80, the blend
      // noise.
      horizontalScale *= 2.0D;
      this.depthValues = this.depthNoise.generateNoise3D(this.depthValues, startX, startY, startZ, sizeX, sizeY, sizeZ, horizontalScale / 80.0D, verticalScale / 160.0D, horizontalScale / 80.0D);
      this.minNoise = this.lowerNoise.generateNoise3D(this.minNoise, startX, startY, startZ, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
      this.maxNoise = this.upperNoise.generateNoise3D(this.maxNoise, startX, startY, startZ, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
      int index = 0;

      for(int x = 0; x < sizeX; ++x) {
         for(int z = 0; z < sizeZ; ++z) {
            // Density falls off with horizontal distance from the origin
            float blockX = (float)(x + startX) / 1.0F;
            float blockZ = (float)(z + startZ) / 1.0F;
            // Falloff shrinks by 8 per grid unit of distance from the world origin and is clamped
            // to [-100, 80]; at grid (0, 0) it is 100, clamped to 80, and from distance 25 onward
            // it bottoms out at -100.
            float falloff = 100.0F - MathHelper.sqrt(blockX * blockX + blockZ * blockZ) * 8.0F;
            if (falloff > 80.0F) {
               falloff = 80.0F;
            }

            if (falloff < -100.0F) {
               falloff = -100.0F;
            }

            for(int y = 0; y < sizeY; ++y) {
               double density = 0.0D;
               double lower = this.minNoise[index] / 512.0D;
               double upper = this.maxNoise[index] / 512.0D;
               // Maps blend noise from roughly [-10, 10] onto [0, 1]: -10 gives 0, selecting only
               // the lower noise, and 10 gives 1, selecting only the upper.
               double blend = (this.depthValues[index] / 10.0D + 1.0D) / 2.0D;
               double noise;
               if (blend < 0.0D) {
                  noise = lower;
               } else if (blend > 1.0D) {
                  noise = upper;
               } else {
                  noise = lower + (upper - lower) * blend;
               }

               density = noise - 8.0D + falloff;
               int margin = 2;

               // Fade towards a strongly negative value near the top
               if (y > sizeY / 2 - margin) {
                  double fade = MathHelper.clamp((y - (sizeY / 2 - margin)) / 64.0F, 0.0D, 1.0D);
                  density = density * (1.0D - fade) - 3000.0D * fade;
               }

               margin = 8;
               // Fade towards a negative value near the bottom
               if (y < margin) {
                  // Bottom fade weight is (8 - y) / 7: at y = 1 it is exactly 1, so density
                  // becomes -30, and at y = 7 it is 1/7.
                  double fade = (margin - y) / (margin - 1.0F);
                  density = density * (1.0D - fade) + -30.0D * fade;
               }

               buffer[index] = density;
               ++index;
            }
         }
      }

      return buffer;
   }

   @Override
   public boolean isInBounds(int x, int z) {
      return true;
   }

   @Override
   public void swapCells(Board board, int chunkX, int chunkZ) {
      // The static flag is raised only while the biome decorates, then cleared, so falling blocks
      // behave normally outside population.
      FallingBlock.instantFall = true;
      BlockPos pos = new BlockPos(chunkX * 16, 0, chunkZ * 16);
      // Decoration uses the biome sampled 16 blocks further along in x and z from the chunk's
      // corner, with the world's own Random.
      this.world.getBiome(pos.add(16, 0, 16)).decorate(this.world, this.world.random, pos);
      FallingBlock.instantFall = false;
   }

   @Override
   public boolean canPlaceAt(Board board, Chunk chunk, int x, int z) {
      return false;
   }

   @Override
   public boolean applyAction(boolean flag, ChatListener listener) {
      return true;
   }

   @Override
   public void reset() {
   }

   @Override
   public boolean isReady() {
      return false;
   }

   @Override
   public boolean isFinished() {
      return true;
   }

   @Override
   public String getStatusText() {
      // Returns the constant decoded in the static initializer.
      return worldName;
   }

   @Override
   public List<SpawnEntry> findPieces(EnumCreatureType type, BlockPos pos) {
      // Spawn lists come straight from the biome at the given position.
      return this.world.getBiome(pos).getSpawnList(type);
   }

   @Override
   public BlockPos resolveTarget(World world, String name, BlockPos pos) {
      return null;
   }

   @Override
   public int getCount() {
      return 0;
   }

   @Override
   public void setCellAt(Chunk chunk, int x, int z) {
   }

   @Override
   public Chunk getCellByKey(BlockPos pos) {
      // Shifting right by 4 turns block coordinates into chunk coordinates, rounding toward
      // negative infinity, so x = -1 maps to chunk -1.
      return this.getCellAt(pos.getX() >> 4, pos.getZ() >> 4);
   }

   static {
      // Decodes the status text constant
      char[] chars = "".toCharArray();
      // Each character is XORed with the key combined with a mask that cycles through seven values
      // by position; the result is interned.
      int key = 21;

      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 114;
            break;
         case 1:
            mask = 95;
            break;
         case 2:
            mask = 85;
            break;
         case 3:
            mask = 64;
            break;
         case 4:
            mask = 36;
            break;
         case 5:
            mask = 88;
            break;
         default:
            mask = 59;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      worldName = (new String(chars)).intern();
   }
}
