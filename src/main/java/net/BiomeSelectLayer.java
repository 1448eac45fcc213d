package net;

/**
 * Raises hills inside biomes: where the river numbers or chance say so, a cell whose neighbours are
 * mostly of its own biome turns into the hilly kind of that biome (desert to desert hills, plains
 * to forest, ocean to deep ocean...); some cells take the rarer +128 variant of their biome instead.
 */
public class BiomeSelectLayer extends SeedChain {
   private final SeedChain noise;

   public BiomeSelectLayer(long seed, SeedChain biomes, SeedChain noise) {
      super(seed);
      this.next = biomes;
      this.noise = noise;
   }

   @Override
   public void reset(long seed) {
      this.noise.reset(seed);
      super.reset(seed);
   }

   @Override
   public int[] buildIndices(int x, int z, int width, int height) {
      int parentWidth = width + 2;
      int[] biomes = this.next.buildIndices(x - 1, z - 1, parentWidth, height + 2);
      int[] numbers = this.noise.buildIndices(x - 1, z - 1, parentWidth, height + 2);
      int[] result = IntArrayPool.obtain(width * height);

      for (int row = 0; row < height; ++row) {
         for (int col = 0; col < width; ++col) {
            this.mixPhase((long)(col + x), (long)(row + z));
            int centre = biomes[col + 1 + (row + 1) * parentWidth];
            int number = numbers[col + 1 + (row + 1) * parentWidth];
            boolean variant = number >= 2 && (number - 2) % 29 == 1;
            boolean hills = this.nextBounded(3) == 0 || (number >= 2 && (number - 2) % 29 == 0);
            int value = centre;

            if (centre >= 128 || Biome.getBiome(centre) == null) {
               value = centre;
            } else if (hills) {
               int hilly = hillsOf(centre);

               if (variant && Biome.getBiome(hilly + 128) != null) {
                  hilly += 128;
               }

               if (hilly != centre) {
                  int same = 0;

                  for (int side : new int[]{biomes[col + 1 + row * parentWidth], biomes[col + 1 + (row + 2) * parentWidth], biomes[col + (row + 1) * parentWidth], biomes[col + 2 + (row + 1) * parentWidth]}) {
                     if (sameFlag(side, centre)) {
                        ++same;
                     }
                  }

                  if (same >= 3) {
                     value = hilly;
                  }
               }
            } else if (variant && Biome.getBiome(centre + 128) != null) {
               value = centre + 128;
            }

            result[col + row * width] = value;
         }
      }

      return result;
   }

   /** The hilly kind of a biome, or the biome itself when it has none. */
   private static int hillsOf(int id) {
      Biome[][] pairs = new Biome[][]{
         {Biome.BIOME_2, Biome.BIOME_17}, {Biome.BIOME_4, Biome.BIOME_18}, {Biome.BIOME_27, Biome.BIOME_28},
         {Biome.BIOME_29, Biome.BIOME_1}, {Biome.BIOME_5, Biome.BIOME_19}, {Biome.BIOME_32, Biome.BIOME_33},
         {Biome.BIOME_30, Biome.BIOME_31}, {Biome.BIOME_1, Biome.BIOME_4}, {Biome.BIOME_12, Biome.BIOME_13},
         {Biome.BIOME_21, Biome.BIOME_22}, {Biome.defaultBiome, Biome.BIOME_24}, {Biome.BIOME_3, Biome.BIOME_34},
         {Biome.BIOME_35, Biome.BIOME_36}};

      for (Biome[] pair : pairs) {
         if (pair[0].biomeId == id) {
            return pair[1].biomeId;
         }
      }

      return id;
   }
}
