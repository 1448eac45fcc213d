/*
 * Merges two biome-id grids for the same area cell by cell. The first chain's grid is the base and
 * the second's is the overlay. Base ids pass through unless the overlay holds BIOME_7, where some
 * base ids are swapped for others or the overlay id is taken. Reseeding reaches both inner chains
 * and this one.
 */
package net;

public class CombinedLayer extends SeedChain {
   private SeedChain first;
   private SeedChain second;

   public CombinedLayer(long seed, SeedChain first, SeedChain second) {
      super(seed);
      this.first = first;
      this.second = second;
   }

   @Override
   public void reset(long seed) {
      // Both inner chains get the same seed as this layer before its own state is reset.
      this.first.reset(seed);
      this.second.reset(seed);
      super.reset(seed);
   }

   @Override
   public int[] buildIndices(int areaX, int areaY, int areaWidth, int areaHeight) {
      int[] baseIds = this.first.buildIndices(areaX, areaY, areaWidth, areaHeight);
      int[] overlayIds = this.second.buildIndices(areaX, areaY, areaWidth, areaHeight);
      // Output is drawn from IntArrayPool at width*height; both input grids are read at every
      // index below that.
      int[] result = IntArrayPool.obtain(areaWidth * areaHeight);

      for(int index = 0; index < areaWidth * areaHeight; ++index) {
         // Base cells holding defaultBiome or BIOME_24 are copied as they are, whatever the
         // overlay holds.
         if(baseIds[index] == Biome.defaultBiome.biomeId || baseIds[index] == Biome.BIOME_24.biomeId) {
            result[index] = baseIds[index];
         } else if(overlayIds[index] == Biome.BIOME_7.biomeId) {
            if(baseIds[index] == Biome.BIOME_12.biomeId) {
               result[index] = Biome.BIOME_11.biomeId;
            } else if(baseIds[index] == Biome.BIOME_14.biomeId || baseIds[index] == Biome.BIOME_15.biomeId) {
               result[index] = Biome.BIOME_15.biomeId;
            } else {
               // Only the low 8 bits of the overlay id are kept, so an id of 263 would be written
               // as 7.
               result[index] = overlayIds[index] & 0xff;
            }
         } else {
            result[index] = baseIds[index];
         }
      }

      return result;
   }
}
