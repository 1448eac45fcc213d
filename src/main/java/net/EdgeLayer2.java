package net;

/**
 * One pass over the climate map (0 ocean, 1 warm, 2 temperate, 3 cool, 4 icy), in one of the
 * modes of EdgeMode: warm land touching cool or icy land turns temperate; icy land touching warm
 * or temperate land turns cool; or land cells are marked, one in thirteen, with a special variant
 * number in bits 8-11 that BiomeLayer reads.
 */
public class EdgeLayer2 extends SeedChain {
   private final EdgeMode mode;

   public EdgeLayer2(long seed, SeedChain parent, EdgeMode mode) {
      super(seed);
      this.next = parent;
      this.mode = mode;
   }

   @Override
   public int[] buildIndices(int x, int z, int width, int height) {
      if (this.mode == EdgeMode.SPECIAL) {
         return this.markSpecial(x, z, width, height);
      }

      int parentWidth = width + 2;
      int[] parent = this.next.buildIndices(x - 1, z - 1, parentWidth, height + 2);
      int[] result = IntArrayPool.obtain(width * height);
      boolean coolWarm = this.mode == EdgeMode.COOL_WARM;

      for (int row = 0; row < height; ++row) {
         for (int col = 0; col < width; ++col) {
            this.mixPhase((long)(col + x), (long)(row + z));
            int centre = parent[col + 1 + (row + 1) * parentWidth];
            int[] sides = new int[]{parent[col + 1 + row * parentWidth], parent[col + 1 + (row + 2) * parentWidth], parent[col + (row + 1) * parentWidth], parent[col + 2 + (row + 1) * parentWidth]};
            int value = centre;

            if (coolWarm && centre == 1) {
               for (int side : sides) {
                  if (side == 3 || side == 4) {
                     value = 2;
                  }
               }
            } else if (!coolWarm && centre == 4) {
               for (int side : sides) {
                  if (side == 1 || side == 2) {
                     value = 3;
                  }
               }
            }

            result[col + row * width] = value;
         }
      }

      return result;
   }

   private int[] markSpecial(int x, int z, int width, int height) {
      int[] parent = this.next.buildIndices(x, z, width, height);
      int[] result = IntArrayPool.obtain(width * height);

      for (int row = 0; row < height; ++row) {
         for (int col = 0; col < width; ++col) {
            this.mixPhase((long)(col + x), (long)(row + z));
            int value = parent[col + row * width];

            if (value != 0 && this.nextBounded(13) == 0) {
               value |= (1 + this.nextBounded(15)) << 8 & BiomeLayer.SPECIAL_BIT;
            }

            result[col + row * width] = value;
         }
      }

      return result;
   }
}
