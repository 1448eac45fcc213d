/*
 * Stores one 16x16x16 block section as state ids in a 4096-entry char array, next to nibble arrays
 * for block light and sky light. setBlockState keeps two running counts, non-air blocks and
 * translucent blocks, so isEmpty and needsRandomTicks can answer without scanning.
 * recalculateCounts rebuilds both counts after the id array has been replaced through setBlockIds.
 * Most methods branch on the static array returned by getCache, which every instance shares, and
 * the normal path runs when that array is null.
 */
package net;

import java.util.List;

public class ChunkBlockStorage {
   private char[] blockIds;
   private int sectionY;
   private NibbleArray2 blockLight;
   private NibbleArray2 skyLight;
   private int nonEmptyCount;
   private int randomTickCount;
   private static final String decodedText;
   private static Entity2[] cache;

   /**
    * With the cache null, the first nibble array becomes block light, and a sky-light array is
    * created only when storeSkyLight is true. With the cache set, the first array becomes sky
    * light instead and block light stays null.
    */
   public ChunkBlockStorage(int sectionY, boolean storeSkyLight) {
      Entity2[] entities = getCache();
      this.sectionY = sectionY;
      blockIds = new char[4096];
      NibbleArray2 array = new NibbleArray2();
      if (entities != null) {
         skyLight = array;
         return;
      }

      blockLight = array;
      if (storeSkyLight) {
         skyLight = new NibbleArray2();
      }

   }

   public PropertyHolder getBlockState(int x, int y, int z) {
      Entity2[] entities = getCache();
      // Each coordinate must be 0..15. For example x=3, y=2, z=1 gives 512 | 16 | 3 = 531. With
      // the cache null, an id that maps to no state comes back as air's default state.
      PropertyHolder state = (PropertyHolder)Block.STATE_ID_MAP.getByValue(blockIds[y << 8 | z << 4 | x]);
      if (entities != null || state != null) {
         return state;
      } else {
         return Blocks.AIR.getDefaultState();
      }
   }

   public void setBlockState(int x, int y, int z, PropertyHolder state) {
      Entity2[] entities = getCache();
      Object stateClass = ReflectionUtil.blockStateClass;
      // With the cache null, a state that is an instance of the reflected block-state class is
      // converted through castHandle before it is stored.
      if (entities != null) {
         state = (PropertyHolder)stateClass;
      } else if (((LazyClass)stateClass).isInstance(state)) {
         state = (PropertyHolder)ReflectionUtil.invokeObject(state, ReflectionUtil.castHandle);
      }

      Block oldBlock = getBlockState(x, y, z).getBlockType();
      Block newBlock = state.getBlockType();
      if (entities != null) {
         if (oldBlock != Blocks.AIR) {
            ++nonEmptyCount;
            return;
         }
      } else {
         // The old block's share is removed before the new block's share is added. Swapping one
         // translucent block for another therefore leaves randomTickCount unchanged.
         if (oldBlock != Blocks.AIR) {
            --nonEmptyCount;
            if (oldBlock.isTranslucent()) {
               --randomTickCount;
            }
         }

         if (newBlock != Blocks.AIR) {
            ++nonEmptyCount;
            if (newBlock.isTranslucent()) {
               ++randomTickCount;
            }
         }
      }

      // The id is stored as a char, so only its low 16 bits are kept.
      blockIds[y << 8 | z << 4 | x] = (char)Block.STATE_ID_MAP.getId(state);
   }

   public Block getBlock(int x, int y, int z) {
      return getBlockState(x, y, z).getBlockType();
   }

   public int getMetadata(int x, int y, int z) {
      PropertyHolder state = getBlockState(x, y, z);
      return state.getBlockType().getMetaFromState(state);
   }

   public boolean isEmpty() {
      Entity2[] entities = getCache();
      int count = nonEmptyCount;
      if (entities == null) {
         // With the cache null, a count of 0 becomes 1, so the method returns true exactly when
         // there are no non-air blocks. With the cache set, the lowest bit of the raw count
         // decides.
         count = count == 0 ? 1 : 0;
      }
      return (count & 1) != 0;
   }

   public boolean needsRandomTicks() {
      Entity2[] entities = getCache();
      int count = randomTickCount;
      if (entities == null) {
         // Any positive count becomes 1 here, so true means at least one translucent block is
         // present.
         count = count > 0 ? 1 : 0;
      }
      return (count & 1) != 0;
   }

   public int getSectionY() {
      return sectionY;
   }

   /**
    * Needs a sky-light array, which the constructor leaves null when storeSkyLight is false.
    */
   public void setSkyLight(int x, int y, int z, int value) {
      skyLight.setNibble(x, y, z, value);
   }

   public int getSkyLight(int x, int y, int z) {
      return skyLight.getNibble(x, y, z);
   }

   public void setBlockLight(int x, int y, int z, int value) {
      blockLight.setNibble(x, y, z, value);
   }

   public int getBlockLight(int x, int y, int z) {
      return blockLight.getNibble(x, y, z);
   }

   public void recalculateCounts() {
      List states = Block.STATE_ID_MAP.getValues();
      Entity2[] entities = getCache();
      int size = states.size();
      int nonEmpty = 0;
      int randomTicks = 0;

      // Every nonzero id counts as non-empty, even one beyond the state list. Only ids that map to
      // a translucent state add to randomTicks.
      for(int y = 0; y < 16; ++y) {
         int yOffset = y << 8;
         if (entities != null) {
            return;
         }

         for(int z = 0; z < 16; ++z) {
            int offset = yOffset | z << 4;

            for(int x = 0; x < 16; ++x) {
               char id = blockIds[offset | x];
               if (id > 0) {
                  ++nonEmpty;
                  if (id < size) {
                     PropertyHolder state = (PropertyHolder)states.get(id);
                     if (state != null) {
                        Block block = state.getBlockType();
                        if (block.isTranslucent()) {
                           ++randomTicks;
                        }
                     }
                  }
               }
            }
         }
      }

      // The counts are written only after the full scan. When the cache is set, the method returns
      // early and the old counts stay.
      nonEmptyCount = nonEmpty;
      randomTickCount = randomTicks;
   }

   /**
    * Returns the live array, so writes made through it skip the counters until recalculateCounts
    * runs.
    */
   public char[] getBlockIds() {
      return blockIds;
   }

   public void setBlockIds(char[] blockIds) {
      this.blockIds = blockIds;
   }

   public NibbleArray2 getBlockLightArray() {
      return blockLight;
   }

   public NibbleArray2 getSkyLightArray() {
      return skyLight;
   }

   public void setBlockLightArray(NibbleArray2 blockLight) {
      this.blockLight = blockLight;
   }

   public void setSkyLightArray(NibbleArray2 skyLight) {
      this.skyLight = skyLight;
   }

   /**
    * The cache is static, so setting it changes the behaviour of every section at once.
    */
   public static void setCache(Entity2[] entities) {
      cache = entities;
   }

   public static Entity2[] getCache() {
      return cache;
   }

   // Decodes the class's string
   static {
      if (getCache() != null) {
         setCache(new Entity2[5]);
      }

      char[] chars = "".toCharArray();
      int[] mask = new int[]{8, 114, 73, 108, 14, 80, 74};
      for (int j = 0; j < chars.length; j++) {
         chars[j] = (char)(chars[j] ^ (126 ^ mask[j % 7]));
      }

      decodedText = new String(chars).intern();
   }
}
