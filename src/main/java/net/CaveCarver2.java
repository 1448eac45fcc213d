/*
 * Carves one winding tunnel through a chunk's block map. populateChunk gives a chunk a 1 in 50
 * chance of a tunnel, picks its start point, heading and width, and calls carveCave with a fresh
 * seed. carveCave walks the tunnel one step at a time, moves and bends its heading, and hollows an
 * ellipsoid around each point that falls near this chunk. It turns stone, dirt and grass into air,
 * or into lava low down, and skips any step whose box holds water. stretchTable is shared instance
 * state that each carveCave call refills before it carves.
 */
package net;

import java.util.Random;

public class CaveCarver2 extends ChunkGenerator2
{
    // per-layer horizontal stretch factors, one entry per block height
    private float[] stretchTable = new float[1024];

    protected void carveCave(long seed, int originX, int originZ, BlockStateMap primer, double x, double y, double z, float width, float yaw, float pitch, int step, int maxStep, double incre)
    {
        Random random = new Random(seed);
        double chunkCenterX = (double)(originX * 16 + 8);
        double chunkCenterZ = (double)(originZ * 16 + 8);
        float yawChange = 0.0F;
        float pitchChange = 0.0F;

        // A non-positive maxStep means derive the length from the inherited radius: with radius 8,
        // maxLength is 112 and maxStep falls in 85..112.
        if (maxStep <= 0)
        {
            int maxLength = this.radius * 16 - 16;
            maxStep = maxLength - random.nextInt(maxLength / 4);
        }

        boolean singlePass = false;

        // Step -1 starts at the midpoint, where the sine bulge is widest, and carves only once
        // (see the break at the end of the loop).
        if (step == -1)
        {
            step = maxStep / 2;
            singlePass = true;
        }

        float scale = 1.0F;

        // Scale is rerolled on layer 0 and then with 1 in 3 odds, so runs of layers share a value
        // in 1..2 whose square is stored.
        for (int j = 0; j < 256; ++j)
        {
            if (j == 0 || random.nextInt(3) == 0)
            {
                scale = 1.0F + random.nextFloat() * random.nextFloat() * 1.0F;
            }

            this.stretchTable[j] = scale * scale;
        }

        for (; step < maxStep; ++step)
        {
            // The radius swells from 1.5 at the ends to 1.5 plus width at mid-tunnel; with width 4
            // at step = maxStep / 2 it is 5.5 before the random 0.75..1.0 shrink.
            double radiusXZ = 1.5D + (double)(MathHelper.sin((float)step * (float)Math.PI / (float)maxStep) * width * 1.0F);
            // The vertical radius is taken before the horizontal one is shrunk, then gets its own
            // random factor.
            double radiusY = radiusXZ * incre;
            radiusXZ = radiusXZ * ((double)random.nextFloat() * 0.25D + 0.75D);
            radiusY = radiusY * ((double)random.nextFloat() * 0.25D + 0.75D);
            float cosPitch = MathHelper.cos(pitch);
            float sinPitch = MathHelper.sin(pitch);
            x += (double)(MathHelper.cos(yaw) * cosPitch);
            y += (double)sinPitch;
            z += (double)(MathHelper.sin(yaw) * cosPitch);
            // The pitch decays toward level while the bend rates decay and receive random jitter,
            // giving a smooth, wandering path.
            pitch = pitch * 0.7F;
            pitch = pitch + pitchChange * 0.05F;
            yaw += yawChange * 0.05F;
            pitchChange = pitchChange * 0.8F;
            yawChange = yawChange * 0.5F;
            pitchChange = pitchChange + (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
            yawChange = yawChange + (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;

            // In multi-step mode one step in four only moves the tunnel and carves nothing.
            if (!singlePass && random.nextInt(4) == 0)
            {
                continue;
            }

            double dx = x - chunkCenterX;
            double dz = z - chunkCenterZ;
            double stepsLeft = (double)(maxStep - step);
            double maxDistance = (double)(width + 2.0F + 16.0F);

            // Gives up once the tunnel can no longer come back into range: with width 4 the limit
            // is 22, so at 10 steps left it returns when the squared distance exceeds 584, about
            // 24.2 blocks.
            if (dx * dx + dz * dz - stepsLeft * stepsLeft > maxDistance * maxDistance)
            {
                return;
            }

            // Carves only when the point lies within 16 blocks plus twice the radius of the chunk
            // center on both axes.
            if (x >= chunkCenterX - 16.0D - radiusXZ * 2.0D && z >= chunkCenterZ - 16.0D - radiusXZ * 2.0D && x <= chunkCenterX + 16.0D + radiusXZ * 2.0D && z <= chunkCenterZ + 16.0D + radiusXZ * 2.0D)
            {
                // Bounds become chunk-local with a one-block margin, then are clamped to 0..16
                // horizontally and 1..248 vertically.
                int minX = MathHelper.floor(x - radiusXZ) - originX * 16 - 1;
                int maxX = MathHelper.floor(x + radiusXZ) - originX * 16 + 1;
                int minY = MathHelper.floor(y - radiusY) - 1;
                int maxY = MathHelper.floor(y + radiusY) + 1;
                int minZ = MathHelper.floor(z - radiusXZ) - originZ * 16 - 1;
                int maxZ = MathHelper.floor(z + radiusXZ) - originZ * 16 + 1;

                if (minX < 0)
                {
                    minX = 0;
                }

                if (maxX > 16)
                {
                    maxX = 16;
                }

                if (minY < 1)
                {
                    minY = 1;
                }

                if (maxY > 248)
                {
                    maxY = 248;
                }

                if (minZ < 0)
                {
                    minZ = 0;
                }

                if (maxZ > 16)
                {
                    maxZ = 16;
                }

                boolean hitWater = false;

                // Scans the box plus one layer above and below for water; finding any cancels
                // carving for this step only, and the walk goes on.
                for (int localX = minX; !hitWater && localX < maxX; ++localX)
                {
                    for (int localZ = minZ; !hitWater && localZ < maxZ; ++localZ)
                    {
                        for (int localY = maxY + 1; !hitWater && localY >= minY - 1; --localY)
                        {
                            if (localY >= 0 && localY < 256)
                            {
                                PropertyHolder state = primer.getStateAt(localX, localY, localZ);

                                if (state.getBlockType() == Blocks.FLOWING_WATER || state.getBlockType() == Blocks.WATER)
                                {
                                    hitWater = true;
                                }

                                // inside the box only the bottom layer needs checking
                                if (localY != minY - 1 && localX != minX && localX != maxX - 1 && localZ != minZ && localZ != maxZ - 1)
                                {
                                    localY = minY;
                                }
                            }
                        }
                    }
                }

                if (!hitWater)
                {
                    MutableBlockPos mutablePos = new MutableBlockPos();

                    for (int localX = minX; !hitWater && localX < maxX; ++localX)
                    {
                        // nx and nz are block-center offsets from the tunnel point, in units of
                        // the horizontal radius.
                        double nx = ((double)(localX + originX * 16) + 0.5D - x) / radiusXZ;

                        for (int localZ = minZ; !hitWater && localZ < maxZ; ++localZ)
                        {
                            double nz = ((double)(localZ + originZ * 16) + 0.5D - z) / radiusXZ;
                            // Once grass is met while scanning a column downward, the flag stays
                            // set for the rest of that column.
                            int foundTop = 0;

                            if (nx * nx + nz * nz < 1.0D)
                            {
                                for (int localY = maxY; localY > minY; --localY)
                                {
                                    double ny = ((double)(localY - 1) + 0.5D - y) / radiusY;

                                    // Ellipsoid test: the horizontal part is weighted by the
                                    // layer's stretch factor and the vertical part is divided by
                                    // 6.
                                    if ((nx * nx + nz * nz) * (double)this.stretchTable[localY - 1] + ny * ny / 6.0D < 1.0D)
                                    {
                                        PropertyHolder state2 = primer.getStateAt(localX, localY, localZ);

                                        if (state2.getBlockType() == Blocks.GRASS)
                                        {
                                            foundTop = 1;
                                        }

                                        if (state2.getBlockType() == Blocks.STONE || state2.getBlockType() == Blocks.DIRT || state2.getBlockType() == Blocks.GRASS)
                                        {
                                            // Blocks whose layer index is below 10 become lava
                                            // instead of air.
                                            if (localY - 1 < 10)
                                            {
                                                primer.setStateAt(localX, localY, localZ, Blocks.LAVA.getDefaultState());
                                            }
                                            else
                                            {
                                                primer.setStateAt(localX, localY, localZ, Blocks.AIR.getDefaultState());

                                                // restore the surface block on dirt exposed below removed grass
                                                if (foundTop != 0 && primer.getStateAt(localX, localY - 1, localZ).getBlockType() == Blocks.DIRT)
                                                {
                                                    // The biome is looked up at world coordinates for
                                                    // this column, with y set to 0.
                                                    mutablePos.set(localX + originX * 16, 0, localZ + originZ * 16);
                                                    primer.setStateAt(localX, localY - 1, localZ, this.world.getBiome(mutablePos).topBlock);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // In single-pass mode the walk ends after the first carve that found no water.
                    if (singlePass)
                    {
                        break;
                    }
                }
            }
        }
    }

 /**
  * Rolls one tunnel per 50 chunks on average, starting at a random block column in chunk (x, z).
  */
 @Override
 protected void populateChunk(World world, int x, int z, int originX, int originZ, BlockStateMap chunk) {
  {
      int roll = this.random.nextInt(50);

      if (roll == 0)
      {
          double startX = (double)(x * 16 + this.random.nextInt(16));
          // The nested roll gives a start height of 20..66 that favors lower values.
          double startY = (double)(this.random.nextInt(this.random.nextInt(40) + 8) + 20);
          double startZ = (double)(z * 16 + this.random.nextInt(16));
          int count = 1;

          for (int k = 0; k < count; ++k)
          {
              float yaw = this.random.nextFloat() * (float)Math.PI * 2.0F;
              // The start pitch lies within plus or minus 0.125 radians, the yaw anywhere in a
              // full turn, and the width in 0 up to 6.
              float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
              float width = (this.random.nextFloat() * 2.0F + this.random.nextFloat()) * 2.0F;
              // Passing step 0 and maxStep 0 asks carveCave for a full multi-step walk of derived
              // length, with vertical radii three times the horizontal ones.
              this.carveCave(this.random.nextLong(), originX, originZ, chunk, startX, startY, startZ, width, yaw, pitch, 0, 0, 3.0D);
          }
      }
  }
 }
}
