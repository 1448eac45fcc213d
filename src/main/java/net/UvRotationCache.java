/*
 * Turns a name into a rotation and flip setting and hands out rotated copies of BakedQuads. Copies
 * are built lazily and cached per rotation and flip, keyed by quad identity. getRotated picks a
 * cache slot and, on a miss, calls createRotated. createRotated checks isWithinBounds, which uses
 * isNear, and then calls rotateUv to move UV pairs between the four vertices. Many branches depend
 * on mode values read from CachedMethod, so the paths differ by mode.
 */
package net;

import java.util.IdentityHashMap;
import java.util.Map;

public class UvRotationCache {
   private static final String[] strings;
   /**
    * Eight slots: 0 to 3 hold unflipped results by rotation and 4 to 7 hold flipped ones, each an
    * IdentityHashMap created on first use.
    */
   private Map[] cache;
   public int rotation;
   public boolean flipped = false;

   public UvRotationCache(String name) {
      int mode = CachedMethod.getModeCode();
      this.rotation = 1;
      this.cache = new Map[8];
      boolean matched = name.equals("");
      // With a nonzero mode code, the first matching check sets the fields and returns. A name
      // that matches none of them keeps rotation 1 unflipped and falls through to the warning.
      if (mode != 0) {
         if (matched) {
            this.rotation = 4;
            return;
         }

         if (name.equals("")) {
            this.rotation = 2;
            return;
         }

         if (name.equals("")) {
            this.flipped = true;
            return;
         }

         if (name.equals(strings[2])) {
            this.rotation = 4;
            this.flipped = true;
            return;
         }

         matched = name.equals(strings[0]);
      }

      if (matched) {
         this.rotation = 2;
         this.flipped = true;
         if (mode != 0) {
            return;
         }
      }

      Platform.warn(strings[1] + name);
   }

   public boolean isActive() {
      // True when rotation is 2, or also 4 when getMode returns 0; any other rotation reports the
      // flip flag.
      int mode = CachedMethod.getMode();
      int expected = 2;
      if (mode == 0) {
         if (this.rotation == 2) {
            return true;
         }

         expected = 4;
      }

      if (this.rotation != expected) {
         return this.flipped;
      }

      return true;
   }

   /**
    * Synchronized because all callers share the slot maps. Example with a nonzero mode code:
    * rotation 1 flipped uses slot 5, and rotation 0 unflipped gives slot 0, which returns the quad
    * untouched.
    */
   public synchronized BakedQuad getRotated(BakedQuad quad, int rotation, boolean flip) {
      int mode = CachedMethod.getModeCode();
      int index = rotation;
      int check = flip ? 1 : 0;
      if (mode != 0) {
         // Flipped variants are cached in the upper half of the table.
         if (check != 0) {
            index = rotation | 4;
         }

         if (index <= 0) {
            return quad;
         }

         check = index;
      }

      // Slot numbers of 8 or more fall outside the table and return the quad as given.
      if (check < this.cache.length) {
         Map entries = this.cache[index];
         Object found;
         if (mode == 0) {
            found = entries;
         } else {
            if (entries == null) {
               // Keys are compared by identity, so two equal but distinct quads get separate
               // entries.
               entries = new IdentityHashMap(1);
               this.cache[index] = entries;
            }

            found = entries.get(quad);
         }

         BakedQuad rotated = (BakedQuad)found;
         if (mode == 0) {
            return rotated;
         }

         if (rotated == null) {
            // A quad that createRotated returns unchanged is cached too, so later calls skip the
            // bounds check.
            rotated = this.createRotated(quad, rotation, flip);
            entries.put(quad, rotated);
         }

         return rotated;
      } else {
         return quad;
      }
   }

   private BakedQuad createRotated(BakedQuad quad, int rotation, boolean flip) {
      int mode = CachedMethod.getModeCode();
      int[] vertexData = quad.getVertexData();
      int tintIndex = quad.getTintIndex();
      Direction face = quad.getFace();
      AnimatedSprite sprite = quad.getSprite();
      // With a nonzero mode code, a quad whose UVs are not all on sprite edges comes back
      // unchanged.
      if (mode != 0 && !this.isWithinBounds(quad)) {
         return quad;
      }

      int[] rotatedData = this.rotateUv(vertexData, rotation, flip);
      return new BakedQuad(rotatedData, tintIndex, face, sprite);
   }

   private int[] rotateUv(int[] vertexData, int rotation, boolean flip) {
      int mode = CachedMethod.getMode();
      // Clones so the source quad's vertex data is never altered.
      int[] result = vertexData.clone();
      int target = 4 - rotation;
      int stride = flip ? 1 : 0;
      if (mode == 0) {
         if (stride != 0) {
            target += 3;
         }

         // When getMode returns 0, the stride is one quarter of the array. For rotation 1
         // unflipped, target starts at 3 and vertices 0, 1, 2, 3 send their UVs to slots 3, 0, 1,
         // 2. For rotation 1 flipped, target is 6 % 4 = 2 and the slots are 2, 1, 0, 3. Rotation 0
         // unflipped maps each vertex to itself.
         target %= 4;
         stride = result.length / 4;
      }

      // Moves the UV pair of each vertex to its rotated vertex slot.
      for (int vertex = 0; vertex < 4; ++vertex) {
         int source = vertex * stride;
         int destination = target * stride;
         // U and V are the ints at offsets 4 and 5 in each vertex's group, stored as float bits.
         result[destination + 4] = vertexData[source + 4];
         if (mode != 0) {
            return result;
         }

         result[destination + 4 + 1] = vertexData[source + 4 + 1];
         if (flip) {
            --target;
            if (target < 0) {
               target = 3;
            }
         } else {
            ++target;
            if (target > 3) {
               target = 0;
            }
         }
      }

      return result;
   }

   private boolean isWithinBounds(BakedQuad quad) {
      AnimatedSprite sprite = quad.getSprite();
      float minU = sprite.getLeft();
      int mode = CachedMethod.getModeCode();
      float maxU = sprite.getRight();
      // The tolerance is 1/256 of the sprite's span; for a U span of 0.0625 that is about
      // 0.000244.
      float toleranceU = (maxU - minU) / 256.0F;
      float minV = sprite.getTop();
      float maxV = sprite.getBottom();
      float toleranceV = (maxV - minV) / 256.0F;
      int[] vertexData = quad.getVertexData();
      int stride = vertexData.length / 4;

      // Every vertex must sit on one of the sprite's edges in both U and V.
      for (int vertex = 0; vertex < 4; ++vertex) {
         int offset = vertex * stride;
         float u = Float.intBitsToFloat(vertexData[offset + 4]);
         float v = Float.intBitsToFloat(vertexData[offset + 4 + 1]);
         boolean near = this.isNear(u, minU, toleranceU);
         if (mode == 0) {
            return near;
         }

         if (!near && !this.isNear(u, maxU, toleranceU)) {
            return false;
         }

         if (!this.isNear(v, minV, toleranceV) && !this.isNear(v, maxV, toleranceV)) {
            return false;
         }
      }

      return true;
   }

   private boolean isNear(float value, float edge, float tolerance) {
      int mode = CachedMethod.getModeCode();
      float distance = MathHelper.abs(value - edge);
      // With a nonzero mode code, only a distance strictly below the tolerance counts as near;
      // equal does not.
      int comparison = distance < tolerance ? -1 : (distance == tolerance ? 0 : 1);
      if (mode != 0) {
         comparison = comparison < 0 ? 1 : 0;
      }

      return (comparison & 1) != 0;
   }

   static {
      // Decodes the string table.
      String[] table = new String[3];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // The first part has length 2; each later part's length is the char just before it, and the
      // loop ends once the index passes the data's end.
      char partLength = 2;
      int index = -1;

      while (true) {
         ++index;
         char[] chars = data.substring(index, index + partLength).toCharArray();

         for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
            case 0:
               mask = 54;
               break;
            case 1:
               mask = 47;
               break;
            case 2:
               mask = 12;
               break;
            case 3:
               mask = 12;
               break;
            case 4:
               mask = 26;
               break;
            case 5:
               mask = 75;
               break;
            default:
               mask = 111;
            }

            // Each char is XORed with 117 combined with a mask that repeats every seven positions.
            chars[pos] = (char)(chars[pos] ^ (117 ^ mask));
         }

         table[count++] = new String(chars).intern();
         if ((index += partLength) >= dataLength) {
            break;
         }

         partLength = data.charAt(index);
      }

      strings = table;
   }
}
