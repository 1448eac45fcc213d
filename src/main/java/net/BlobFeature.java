/*
 * Places a pocket of the stored block in a 16 by 8 by 16 box near the given position. It finds the
 * ground, builds a boolean mask from several random ellipsoids, and checks the ring of cells just
 * outside the mask against the world. Only then does it fill the mask: the feature's block below
 * layer 4 and air from layer 4 up. It then regrows grass on exposed dirt and, depending on the
 * block's material, adds a stone rim or surface ice. Both early false returns happen before any
 * block is set.
 */
package net;

import java.util.Random;

public class BlobFeature extends AbstractFeature {
   private Block block;

   public BlobFeature(Block block) {
      this.block = block;
   }

   @Override
   public boolean generate(World world, Random random, BlockPos pos) {
      // Shifts the origin so the 16-wide box is centred on the given x and z.
      pos = pos.add(-8, 0, -8);
      while(pos.getY() > 5 && world.isAirAt(pos)) {
         pos = pos.down();
      }

      // The descent stops at y 5, so this only rejects an origin that was already at y 4 or lower.
      if (pos.getY() <= 4) {
         return false;
      } else {
         // After lowering by four, local layer 4 is the first non-air block found, so the fill
         // below replaces ground and clears everything from there up.
         pos = pos.down(4);
         // 16 * 16 * 8 cells, indexed as (x * 16 + z) * 8 + y.
         boolean[] shape = new boolean[2048];
         int blobCount = (random.nextInt(4) + 4);

         int i;
         int j;
         for(i = 0; i < blobCount; ++i) {
            double sizeX = (random.nextDouble() * 6.0D + 3.0D);
            double sizeY = (random.nextDouble() * 4.0D + 2.0D);
            double sizeZ = (random.nextDouble() * 6.0D + 3.0D);
            // Keeps each ellipsoid inside the box: with sizeX 3, centerX falls in [2.5, 13.5).
            double centerX = (random.nextDouble() * (16.0D - sizeX - 2.0D) + 1.0D + sizeX / 2.0D);
            double centerY = (random.nextDouble() * (8.0D - sizeY - 4.0D) + 2.0D + sizeY / 2.0D);
            double centerZ = (random.nextDouble() * (16.0D - sizeZ - 2.0D) + 1.0D + sizeZ / 2.0D);

            // Starting at 1 and stopping short of the far edge leaves the outer x/z faces and the
            // y 0 and 7 layers unset, so the border test below can see past the mask.
            for(j = 1; j < 15; ++j) {
               for(int k = 1; k < 15; ++k) {
                  for(int l = 1; l < 7; ++l) {
                     double dx = ((double)j - centerX) / (sizeX / 2.0D);
                     double dy = ((double)l - centerY) / (sizeY / 2.0D);
                     double dz = ((double)k - centerZ) / (sizeZ / 2.0D);
                     double distSq = dx * dx + dy * dy + dz * dz;
                     // A normalized distance below 1 means the cell lies inside this ellipsoid,
                     // and the union of all ellipsoids forms the mask.
                     if (distSq < 1.0D) {
                        shape[(j * 16 + k) * 8 + l] = true;
                     }
                  }
               }
            }
         }

         for(i = 0; i < 16; ++i) {
            for(int k = 0; k < 16; ++k) {
               for(j = 0; j < 8; ++j) {
                  // A border cell is outside the mask but shares a face with a cell inside it.
                  boolean border = !shape[(i * 16 + k) * 8 + j] && (i < 15 && shape[((i + 1) * 16 + k) * 8 + j] || i > 0 && shape[((i - 1) * 16 + k) * 8 + j] || k < 15 && shape[(i * 16 + k + 1) * 8 + j] || k > 0 && shape[(i * 16 + (k - 1)) * 8 + j] || j < 7 && shape[(i * 16 + k) * 8 + j + 1] || j > 0 && shape[(i * 16 + k) * 8 + (j - 1)]);
                  if (border) {
                     BlockBehavior material = world.getBlockState(pos.add(i, j, k)).getBlockType().getMaterial();
                     // Liquid beside the air part of the pocket rejects the whole feature.
                     if (j >= 4 && material.isLiquid()) {
                        return false;
                     }

                     // Below layer 4, every border cell must be solid or already the feature's
                     // block.
                     if (j < 4 && !material.isSolid() && world.getBlockState(pos.add(i, j, k)).getBlockType() != this.block) {
                        return false;
                     }
                  }
               }
            }
         }

         // fill the shape: empty above y=4, the feature's block below
         for(i = 0; i < 16; ++i) {
            for(int k = 0; k < 16; ++k) {
               for(j = 0; j < 8; ++j) {
                  if (shape[(i * 16 + k) * 8 + j]) {
                     world.setBlockState(pos.add(i, j, k), j >= 4 ? Blocks.AIR.getDefaultState() : this.block.getDefaultState(), 2);
                  }
               }
            }
         }

         for(i = 0; i < 16; ++i) {
            for(int k = 0; k < 16; ++k) {
               for(j = 4; j < 8; ++j) {
                  if (shape[(i * 16 + k) * 8 + j]) {
                     // The cell directly under an air cell of the mask.
                     BlockPos below = pos.add(i, j - 1, k);
                     if (world.getBlockState(below).getBlockType() == Blocks.DIRT) {
                        // Dirt is only changed where sky light reaches the cleared cell above it.
                        if (world.getLight(LightType.SKY, pos.add(i, j, k)) > 0) {
                           PropertyHolder top = world.getBiome(below).topBlock;
                           if (top.getBlockType() == Blocks.GRASS) {
                              world.setBlockState(below, Blocks.GRASS.getDefaultState(), 2);
                           } else {
                              world.setBlockState(below, Blocks.DIRT.getDefaultState(), 2);
                           }
                        }
                     }
                  }
               }
            }
         }

         if (this.block.getMaterial() == BlockBehavior.CONDITIONAL_SLAB) {
            for(i = 0; i < 16; ++i) {
               for(int k = 0; k < 16; ++k) {
                  for(j = 0; j < 8; ++j) {
                     boolean border = !shape[(i * 16 + k) * 8 + j] && (i < 15 && shape[((i + 1) * 16 + k) * 8 + j] || i > 0 && shape[((i - 1) * 16 + k) * 8 + j] || k < 15 && shape[(i * 16 + k + 1) * 8 + j] || k > 0 && shape[(i * 16 + (k - 1)) * 8 + j] || j < 7 && shape[(i * 16 + k) * 8 + j + 1] || j > 0 && shape[(i * 16 + k) * 8 + (j - 1)]);
                     // Solid border cells become stone: all of them below layer 4, and about half
                     // of those at or above it.
                     if (border && (j < 4 || random.nextInt(2) != 0) && world.getBlockState(pos.add(i, j, k)).getBlockType().getMaterial().isSolid()) {
                        world.setBlockState(pos.add(i, j, k), Blocks.STONE.getDefaultState(), 2);
                     }
                  }
               }
            }
         }

         if (this.block.getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
            for(i = 0; i < 16; ++i) {
               for(int k = 0; k < 16; ++k) {
                  // Layer 4 is the lowest cleared layer, which sits directly on top of the placed
                  // block.
                  int surfaceY = 4;
                  if (world.canBlockFreezeWater(pos.add(i, surfaceY, k))) {
                     world.setBlockState(pos.add(i, surfaceY, k), Blocks.ICE.getDefaultState(), 2);
                  }
               }
            }
         }

         return true;
      }
   }
}
