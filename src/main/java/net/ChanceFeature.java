/*
 * Decides per chunk whether a single-room structure starts there, and builds that start. A spawn
 * probability is checked against a random draw in isFeatureChunk; it is 0.004 unless the options
 * map supplies one. A second draw, scaled by distance from the origin, follows. Both draws use the
 * random source held by the parent class.
 */
package net;

import java.util.Map;

public class ChanceFeature extends EntityHolder {
   private double chance;
   private static final String[] keys;

   public ChanceFeature() {
      this.chance = 0.004D;
   }

   @Override
   public String getName() {
      return keys[0];
   }

   public ChanceFeature(Map<String, String> options) {
      super();
      String descriptor = StructureComponent.getDescriptor();
      this.chance = 0.004D;

      for (Map.Entry<String, String> entry : options.entrySet()) {
         try {
            // Only the entry whose key equals keys[1] changes the chance; any other key is
            // ignored.
            if (entry.getKey().equals(keys[1])) {
               this.chance = MathHelper.parseDouble(entry.getValue(), this.chance);
            }
         } catch (WrappedException e) {
            throw unwrap(e);
         }

         if (descriptor == null) {
            break;
         }
      }
   }

   @Override
   protected boolean isFeatureChunk(int chunkX, int chunkZ) {
      String descriptor = StructureComponent.getDescriptor();

      try {
         double roll = this.random.nextDouble();
         int result;
         if (roll < this.chance) {
            result = -1;
         } else if (roll == this.chance) {
            result = 0;
         } else {
            result = 1;
         }

         if (descriptor == null) {
            return (result & 1) != 0;
         }

         // Only a draw strictly below chance goes on to the distance test.
         if (result >= 0) {
            return false;
         }

         // A draw in 0..79 must fall below the chunk's larger absolute coordinate. For chunk (3,
         // -10) that bound is 10, so 10 of 80 values pass, and the default overall odds are 0.004
         // × 10/80 = 0.0005. Chunk (0, 0) never passes.
         result = this.random.nextInt(80);
         if (result >= Math.max(Math.abs(chunkX), Math.abs(chunkZ))) {
            return false;
         }

         return true;
      } catch (WrappedException e) {
         throw unwrap(e);
      }
   }

   @Override
   protected StructureComponent2 createStart(int chunkX, int chunkZ) {
      return new SingleRoomStructureStart(this.world, this.random, chunkX, chunkZ);
   }

   /**
    * Returns its argument as is, so each catch block rethrows the same exception.
    */
   private static WrappedException unwrap(WrappedException e) {
      return e;
   }

   static {
      // decodes the packed key table
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      int chunkLength = 9;
      int pos = -1;

      // Each pass XORs the next chunk of characters with 93 XOR a mask that cycles on index modulo
      // 7. The character just after a chunk holds the next chunk's length, and the pos++ at the
      // loop top steps over it.
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

         for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 74;
                  break;
               case 1:
                  mask = 91;
                  break;
               case 2:
                  mask = 38;
                  break;
               case 3:
                  mask = 84;
                  break;
               case 4:
                  mask = 59;
                  break;
               case 5:
                  mask = 14;
                  break;
               default:
                  mask = 58;
                  break;
            }

            chars[index] = (char) (chars[index] ^ (93 ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if ((pos += chunkLength) < packedLength) {
            chunkLength = packed.charAt(pos);
            continue;
         }

         break;
      }

      keys = decoded;
   }
}
