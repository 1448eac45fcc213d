/*
 * A biome with no monster spawns that reports the ocean temperature category and builds its
 * surface exactly as the base biome does.
 */
package net;

import java.util.Random;

public class OceanBiome extends Biome {
   public OceanBiome(int id) {
      super(id);
      this.monsterSpawns.clear();
   }

   @Override
   public TempCategory getTempCategory() {
      return TempCategory.OCEAN;
   }

   @Override
   public void buildSurfaceDefault(World worldIn, Random rand, BlockStateMap blockStateMap, int x, int z, double otherVal) {
      super.buildSurfaceDefault(worldIn, rand, blockStateMap, x, z, otherVal);
   }
}
