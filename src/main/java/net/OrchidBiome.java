/*
 * Configures a biome with tuned decoration counts, slime spawns and blue orchid flowers, and uses
 * a detail noise per column to pick grass colour and to flood some columns at sea level before the
 * usual surface build.
 */
package net;

import java.util.Random;

public class OrchidBiome extends Biome {
   protected OrchidBiome(int id) {
      super(id);
      this.worldGenerator.extraCount = 2;
      this.worldGenerator.dandelionCount = 1;
      this.worldGenerator.lavaLakeCount = 1;
      this.worldGenerator.mushroomCount = 8;
      this.worldGenerator.mushroomCount2 = 10;
      this.worldGenerator.grassCount = 1;
      this.worldGenerator.lavaSpringCount = 4;
      this.worldGenerator.tallGrassCount = 0;
      this.worldGenerator.flowerCount = 0;
      this.worldGenerator.waterLakeCount = 5;
      this.grassColor = 14745518;
      this.creatureSpawns.add(new SpawnEntry(SlimeEntity.class, 1, 1, 1));
   }

   @Override
   public GroundFeature pickRandomTreeType(Random rand) {
      return this.treeFeature;
   }

   @Override
   public int getGrassColorAt(BlockPos pos) {
      double noise = DETAIL_NOISE.noise((double)pos.getX() * 0.0225D, (double)pos.getZ() * 0.0225D);
      // Noise is sampled at 0.0225 per block; a value below -0.1 gives the first colour, otherwise
      // the grass takes the same colour as foliage.
      return noise < -0.1D?5011004:6975545;
   }

   @Override
   public int getFoliageColorAt(BlockPos pos) {
      return 6975545;
   }

   @Override
   public FlowerType getFlowerType(Random random, BlockPos pos) {
      return FlowerType.BLUE_ORCHID;
   }

   @Override
   public void buildSurfaceDefault(World worldIn, Random rand, BlockStateMap blockStateMap, int x, int z, double otherVal) {
      double noise = DETAIL_NOISE.noise((double)x * 0.25D, (double)z * 0.25D);
      if(noise > 0.0D) {
         // Masking keeps the low four bits, so the chunk-local coordinate lies in 0..15 even for
         // negative x; for example, -3 becomes 13.
         int localX = x & 15;
         int localZ = z & 15;

         // Scan down to the first solid block and flood it at sea level
         for(int y = 255; y >= 0; --y) {
            if(blockStateMap.getStateAt(localZ, y, localX).getBlockType().getMaterial() != BlockBehavior.INERT) {
               // Only a top block at height 62 that is not already water is replaced; a lily goes
               // above it only when noise is below 0.12, so only for noise between 0 and 0.12.
               if(y == 62 && blockStateMap.getStateAt(localZ, y, localX).getBlockType() != Blocks.WATER) {
                  blockStateMap.setStateAt(localZ, y, localX, Blocks.WATER.getDefaultState());
                  if(noise < 0.12D) {
                     blockStateMap.setStateAt(localZ, y + 1, localX, Blocks.WATERLILY.getDefaultState());
                  }
               }
               break;
            }
         }
      }

      // Runs for every column, whether it was flooded or not.
      this.buildSurface(worldIn, rand, blockStateMap, x, z, otherVal);
   }
}
