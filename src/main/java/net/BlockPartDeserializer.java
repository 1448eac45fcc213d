package net;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

class BlockPartDeserializer implements JsonDeserializer<FaceBounds> {
   private static final String[] stringTable;
   
   // Builds the XOR-encoded string table.
   static {
      String[] arrstring = new String[21];
      int n = 0;
      String string = "";
      int n2 = "".length();
      char c = '\u0005';
      int n3 = -1;
      outer:
      while (true) {
         int n4 = 84;
         ++n3;
         String string3 = string.substring(n3, n3 + c);
         int n6 = -1;
         while (true) {
            char[] arrc = string3.toCharArray();
            for (int i = 0; i < arrc.length; ++i) {
               int n5;
               switch (i % 7) {
                  case 0: {
                     n5 = 87;
                     break;
                  }
                  case 1: {
                     n5 = 103;
                     break;
                  }
                  case 2: {
                     n5 = 98;
                     break;
                  }
                  case 3: {
                     n5 = 17;
                     break;
                  }
                  case 4: {
                     n5 = 77;
                     break;
                  }
                  case 5: {
                     n5 = 35;
                     break;
                  }
                  default: {
                     n5 = 127;
                  }
               }
               arrc[i] = (char)(arrc[i] ^ (n4 ^ n5));
            }
            String string5 = new String(arrc).intern();
            switch (n6) {
               case 0: {
                  arrstring[n++] = string5;
                  if ((n3 += c) < n2) {
                     c = string.charAt(n3);
                     break;
                  }
                  break outer;
               }
               default: {
                  arrstring[n++] = string5;
                  if ((n3 += c) < n2) {
                     c = string.charAt(n3);
                     continue outer;
                  }
                  string = "";
                  n2 = "".length();
                  c = '\b';
                  n3 = -1;
                  break;
               }
            }
            n4 = 106;
            ++n3;
            string3 = string.substring(n3, n3 + c);
            n6 = 0;
         }
      }
      stringTable = arrstring;
   }

   @Override
   public FaceBounds deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) throws JsonParseException {
      JsonObject jsonobject = jsonelement.getAsJsonObject();
      int n = BakedQuad.guardMode();
      Vector3f vector3f = this.parseFrom(jsonobject);
      Vector3f vector3f2 = this.parseTo(jsonobject);
      RenderPoint renderPoint = this.parseRotation(jsonobject);
      Map<Direction, GeneratorSettings> map = this.parseFaces(jsondeserializationcontext, jsonobject);
      try {
         boolean bl = jsonobject.has(stringTable[1]);
         if (n != 0) {
            if (bl) {
               bl = JsonUtils.isBooleanField(jsonobject, stringTable[8]);
               if (!bl) {
                  throw new JsonParseException(stringTable[11]);
               }
            }
            bl = JsonUtils.getBooleanOrDefault(jsonobject, stringTable[8], true);
         }
         boolean bl2 = bl;
         return new FaceBounds(vector3f, vector3f2, map, renderPoint, bl2);
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private RenderPoint parseRotation(JsonObject jsonobject) {
      int n = BakedQuad.guardMode();
      RenderPoint renderPoint = null;
      try {
         JsonObject jsonobject2 = jsonobject;
         String string = stringTable[19];
         if (n != 0) {
            if (!jsonobject2.has(string)) {
               return renderPoint;
            }
            string = stringTable[16];
         }
         JsonObject jsonobject3 = JsonUtils.getJsonObjectField(jsonobject2, string);
         Vector3f vector3f = this.parseVector3f(jsonobject3, stringTable[10]);
         vector3f.scale(0.0625f);
         Axis axis = this.parseAxis(jsonobject3);
         float f = this.parseRotationAngle(jsonobject3);
         boolean bl = JsonUtils.getBooleanOrDefault(jsonobject3, stringTable[4], false);
         renderPoint = new RenderPoint(vector3f, axis, f, bl);
         return renderPoint;
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private float parseRotationAngle(JsonObject jsonobject) {
      int n = BakedQuad.checkMode();
      float f = JsonUtils.getFloatField(jsonobject, stringTable[7]);
      try {
         float f2 = f;
         if (n != 0) {
            return f2;
         }
         if (f2 == 0.0f) {
            f2 = f;
            return f2;
         }
         f2 = MathHelper.abs(f);
         if (f2 == 22.5f) {
            f2 = f;
            return f2;
         }
         f2 = MathHelper.abs(f);
         if (f2 == 45.0f) {
            f2 = f;
            return f2;
         }
         throw new JsonParseException(stringTable[9] + f + stringTable[3]);
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private Axis parseAxis(JsonObject jsonobject) {
      int n = BakedQuad.guardMode();
      String string = JsonUtils.getStringField(jsonobject, stringTable[18]);
      Axis axis = Axis.byName(string.toLowerCase());
      try {
         Axis axis2 = axis;
         if (n == 0 || axis2 != null) {
            axis2 = axis;
            return axis2;
         }
         throw new JsonParseException(stringTable[12] + string);
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private Map<Direction, GeneratorSettings> parseFaces(JsonDeserializationContext jsondeserializationcontext, JsonObject jsonobject) {
      int n = BakedQuad.checkMode();
      Map<Direction, GeneratorSettings> map = this.deserializeFaces(jsondeserializationcontext, jsonobject);
      try {
         Map<Direction, GeneratorSettings> map2 = map;
         if (n != 0) {
            return map2;
         }
         if (map2.isEmpty()) {
            throw new JsonParseException(stringTable[13]);
         }
         map2 = map;
         return map2;
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private Map<Direction, GeneratorSettings> deserializeFaces(JsonDeserializationContext jsondeserializationcontext, JsonObject jsonobject) {
      int n = BakedQuad.guardMode();
      Map<Direction, GeneratorSettings> enumMap = Maps.newEnumMap(Direction.class);
      for (Map.Entry<String, JsonElement> entry : JsonUtils.getJsonObjectField(jsonobject, stringTable[0]).entrySet()) {
         Direction direction = this.parseDirection(entry.getKey());
         try {
            if (n == 0) {
               return enumMap;
            }
            enumMap.put(direction, (GeneratorSettings)jsondeserializationcontext.deserialize(entry.getValue(), GeneratorSettings.class));
            if (n == 0) {
               break;
            }
         }
         catch (JsonParseException jsonParseException) {
            throw BlockPartDeserializer.asException(jsonParseException);
         }
      }
      return enumMap;
   }

   private Direction parseDirection(String string) {
      int n = BakedQuad.guardMode();
      Direction direction = Direction.byName(string);
      try {
         Direction direction2 = direction;
         if (n == 0) {
            return direction2;
         }
         if (direction2 != null) {
            direction2 = direction;
            return direction2;
         }
         throw new JsonParseException(stringTable[6] + string);
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private Vector3f parseTo(JsonObject jsonobject) {
      int n = BakedQuad.checkMode();
      Vector3f vector3f = this.parseVector3f(jsonobject, stringTable[20]);
      try {
         if (n != 0) {
            if (vector3f.x > -16.0f) {
               throw new JsonParseException(stringTable[15] + vector3f);
            }
            return vector3f;
         }
         if (!(vector3f.x >= -16.0f) || !(vector3f.y >= -16.0f) || !(vector3f.z >= -16.0f)) {
            throw new JsonParseException(stringTable[15] + vector3f);
         }
         if (!(vector3f.x <= 32.0f) || !(vector3f.y <= 32.0f) || !(vector3f.z <= 32.0f)) {
            throw new JsonParseException(stringTable[15] + vector3f);
         }
         Vector3f vector3f2 = vector3f;
         return vector3f2;
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private Vector3f parseFrom(JsonObject jsonobject) {
      int n = BakedQuad.checkMode();
      Vector3f vector3f = this.parseVector3f(jsonobject, stringTable[17]);
      try {
         if (n != 0) {
            if (vector3f.x > -16.0f) {
               throw new JsonParseException(stringTable[14] + vector3f);
            }
            return vector3f;
         }
         if (!(vector3f.x >= -16.0f) || !(vector3f.y >= -16.0f) || !(vector3f.z >= -16.0f)) {
            throw new JsonParseException(stringTable[14] + vector3f);
         }
         if (!(vector3f.x <= 32.0f) || !(vector3f.y <= 32.0f) || !(vector3f.z <= 32.0f)) {
            throw new JsonParseException(stringTable[14] + vector3f);
         }
         Vector3f vector3f2 = vector3f;
         return vector3f2;
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private Vector3f parseVector3f(JsonObject jsonobject, String string) {
      int n = BakedQuad.checkMode();
      JsonArray jsonArray = JsonUtils.getJsonArrayField(jsonobject, string);
      int n2 = 0;
      try {
         int n3 = jsonArray.size();
         if (n == 0) {
            if (n3 != 3) {
               throw new JsonParseException(stringTable[5] + string + stringTable[2] + jsonArray.size());
            }
            n3 = 3;
         }
         float[] arrf = new float[n3];
         do {
            if (n2 >= arrf.length) break;
            arrf[n2] = JsonUtils.getFloat(jsonArray.get(n2), string + "" + n2 + "");
            ++n2;
         } while (n == 0);
         return new Vector3f(arrf[0], arrf[1], arrf[2]);
      }
      catch (JsonParseException jsonParseException) {
         throw BlockPartDeserializer.asException(jsonParseException);
      }
   }

   private static JsonParseException asException(JsonParseException jsonParseException) {
      return jsonParseException;
   }
}
