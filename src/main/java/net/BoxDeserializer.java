package net;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.lwjgl.util.vector.Vector3f;

class BoxDeserializer implements JsonDeserializer<Transform> {
   private static final Vector3f originDefault;
   private static final Vector3f rotationDefault;
   private static final Vector3f scaleDefault;
   private static final String[] keys;

   // Decodes the obfuscated string table and sets up the default vectors.
   static {
      String[] decoded = new String[5];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0005';
      int position = -1;
      outer: while (true) {
         int key = 97;
         position++;
         String chunk = data.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            int length = chars.length;
            int charIndex = 0;
            while (true) {
               if (length <= charIndex) {
                  String value = new String(chars).intern();
                  switch (stage) {
                     case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                           chunkLength = data.charAt(position);
                           break;
                        }
                        keys = decoded;
                        originDefault = new Vector3f(0.0F, 0.0F, 0.0F);
                        rotationDefault = new Vector3f(0.0F, 0.0F, 0.0F);
                        scaleDefault = new Vector3f(1.0F, 1.0F, 1.0F);
                        break outer;
                     default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                           chunkLength = data.charAt(position);
                           continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u000b';
                        position = -1;
                        break;
                  }
                  key = 124;
                  position++;
                  chunk = data.substring(position, position + chunkLength);
                  stage = 0;
                  break;
               }
               char current = chars[charIndex];
               int mask;
               switch (charIndex % 7) {
                  case 0:
                     mask = 52;
                     break;
                  case 1:
                     mask = 95;
                     break;
                  case 2:
                     mask = 61;
                     break;
                  case 3:
                     mask = 99;
                     break;
                  case 4:
                     mask = 78;
                     break;
                  case 5:
                     mask = 87;
                     break;
                  default:
                     mask = 105;
                     break;
               }
               chars[charIndex] = (char) (current ^ (key ^ mask));
               charIndex++;
            }
         }
      }
   }

   @Override
   public Transform deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
      int counter = BakedQuad.getCounter();
      JsonObject object = element.getAsJsonObject();
      String[] keyTable = keys;
      Vector3f origin = this.readVector(object, keyTable[4], originDefault);
      Vector3f rotation = this.readVector(object, keyTable[3], rotationDefault);
      rotation.scale(0.0625F);
      rotation.x = MathHelper.clamp(rotation.x, -1.5F, 1.5F);
      rotation.y = MathHelper.clamp(rotation.y, -1.5F, 1.5F);
      rotation.z = MathHelper.clamp(rotation.z, -1.5F, 1.5F);
      Vector3f scale = this.readVector(object, keyTable[0], scaleDefault);
      scale.x = MathHelper.clamp(scale.x, -4.0F, 4.0F);
      scale.y = MathHelper.clamp(scale.y, -4.0F, 4.0F);
      scale.z = MathHelper.clamp(scale.z, -4.0F, 4.0F);
      Transform transform = new Transform(origin, rotation, scale);
      if (Entity2.getCurrentInstance() != null) {
         counter++;
         BakedQuad.setCounter(counter);
      }

      return transform;
   }

   private Vector3f readVector(JsonObject object, String key, Vector3f fallback) {
      int flag = BakedQuad.getCounter();
      if (flag == 0 && !object.has(key)) {
         return fallback;
      }

      JsonArray array = JsonUtils.getJsonArrayField(object, key);
      int size = array.size();
      if (flag == 0 && size != 3) {
         throw new JsonParseException(keys[1] + key + keys[2] + array.size());
      }

      float[] values = new float[size];

      for (int index = 0; index < values.length; ++index) {
         values[index] = JsonUtils.getFloat(array.get(index), key + "" + index + "");
         if (flag != 0) {
            break;
         }
      }

      return new Vector3f(values[0], values[1], values[2]);
   }
}
