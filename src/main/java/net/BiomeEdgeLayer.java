package net;

/**
 * Lays shores where land meets the ocean: a beach in general, a cold beach by frozen land, a stone
 * beach below mountains and the mushroom shore round the mushroom island; swamps, mesas and rivers
 * reach the water without a shore.
 */
public class BiomeEdgeLayer extends SeedChain {
   public BiomeEdgeLayer(long seed, SeedChain parent) {
      super(seed);
      this.next = parent;
   }

   @Override
   public int[] buildIndices(int x, int z, int width, int height) {
      int parentWidth = width + 2;
      int[] parent = this.next.buildIndices(x - 1, z - 1, parentWidth, height + 2);
      int[] result = IntArrayPool.obtain(width * height);

      for (int row = 0; row < height; ++row) {
         for (int col = 0; col < width; ++col) {
            this.mixPhase((long)(col + x), (long)(row + z));
            int centre = parent[col + 1 + (row + 1) * parentWidth];
            boolean byOcean = false;

            for (int side : new int[]{parent[col + 1 + row * parentWidth], parent[col + 1 + (row + 2) * parentWidth], parent[col + (row + 1) * parentWidth], parent[col + 2 + (row + 1) * parentWidth]}) {
               if (isSpecialFlag(side)) {
                  byOcean = true;
               }
            }

            result[col + row * width] = byOcean ? shoreOf(centre) : centre;
         }
      }

      return result;
   }

   private static int shoreOf(int id) {
      Biome biome = Biome.getBiome(id);

      if (biome == null || isSpecialFlag(id) || id == Biome.BIOME_7.biomeId || id == Biome.BIOME_6.biomeId
            || id == Biome.BIOME_37.biomeId || id == Biome.BIOME_38.biomeId || id == Biome.BIOME_39.biomeId) {
         return id;
      }

      if (id == Biome.BIOME_14.biomeId) {
         return Biome.BIOME_15.biomeId;
      }

      if (id == Biome.BIOME_3.biomeId || id == Biome.BIOME_20.biomeId || id == Biome.BIOME_34.biomeId) {
         return Biome.BIOME_25.biomeId;
      }

      return biome.isFrozen() ? Biome.BIOME_26.biomeId : Biome.BIOME_16.biomeId;
   }
}
