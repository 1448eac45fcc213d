/*
 * Reads a UV block from a JSON object into a UvRotation made of a float array and a rotation
 * angle. deserialize calls readFloats and then readIndex. Both consult BakedQuad.next(), and only
 * when it returns non-zero are the array length and angle checked. Keys and error texts come from
 * a table decoded once at class load.
 */
package net;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class StateDeserializer implements JsonDeserializer<UvRotation> {
   private static final String[] strings;

   @Override
   public UvRotation deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
      // getAsJsonObject throws if the element is not a JSON object, so arrays or primitives fail
      // here.
      JsonObject object = json.getAsJsonObject();
      float[] values = this.readFloats(object);
      int rotation = this.readIndex(object);
      return new UvRotation(values, rotation);
   }

   protected int readIndex(JsonObject object) {
      int flag = BakedQuad.next();
      // A missing angle defaults to 0, which passes the check.
      int rotation = JsonUtils.getIntOrDefault(object, strings[2], 0);
      if (flag != 0) {
         // only non-negative multiples of 90 up to 270 are accepted
         if (rotation < 0 || rotation % 90 != 0 || rotation / 90 > 3) {
            StringBuilder builder = new StringBuilder();
            throw new JsonParseException(builder.append(strings[6]).append(rotation).append(strings[3]).toString());
         }
      }

      return rotation;
   }

   private float[] readFloats(JsonObject object) {
      int flag = BakedQuad.next();
      String key = strings[5];
      if (flag != 0) {
         // When the key is absent the method returns null, so the UvRotation is built without a
         // float array.
         if (!object.has(key)) {
            return null;
         }

         key = strings[0];
      }

      JsonArray array = JsonUtils.getJsonArrayField(object, key);
      int size = array.size();
      if (flag != 0) {
         // An array of any length other than four is rejected, and the message ends with the
         // actual size.
         if (size != 4) {
            throw new JsonParseException(strings[4] + array.size());
         }

         size = 4;
      }

      float[] values = new float[size];

      for (int index = 0; index < values.length; ++index) {
         if (flag == 0) {
            return values;
         }

         // Each element is read under a name built from strings[1] and its index, so element 2 is
         // reported under a name ending in 2.
         values[index] = JsonUtils.getFloat(array.get(index), strings[1] + index + "");
      }

      return values;
   }

   static {
      // decodes the packed string table; the second part uses another key
      String[] decoded = new String[7];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      int chunkLength = 2;
      int pos = -1;
      int key = 45;
      boolean secondPart = false;

      // Chunks are XORed with key XOR a mask cycling on index modulo 7. The first part uses key 45
      // and the second uses key 67.
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

         for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 33;
                  break;
               case 1:
                  mask = 116;
                  break;
               case 2:
                  mask = 61;
                  break;
               case 3:
                  mask = 26;
                  break;
               case 4:
                  mask = 46;
                  break;
               case 5:
                  mask = 84;
                  break;
               default:
                  mask = 13;
                  break;
            }

            chars[index] = (char) (chars[index] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if ((pos += chunkLength) < packedLength) {
            chunkLength = packed.charAt(pos);
         } else if (!secondPart) {
            packed = "";
            packedLength = "".length();
            chunkLength = 2;
            pos = -1;
            key = 67;
            secondPart = true;
         } else {
            break;
         }
      }

      strings = decoded;
   }
}
