/*
 * Gives typed, checked access to Gson trees. The predicates (is...Field, isString2 and has2)
 * report whether a member or element exists with a given JSON kind, and they do not throw for a
 * null object. The getters convert an element or a named member and throw JsonSyntaxException on a
 * wrong kind. Each ...Field getter rejects a missing member, and each ...OrDefault getter returns
 * the default only when the member is absent; both delegate to the element getter. The error
 * message joins entries of the shared strings table, the member name and describeElement, and that
 * table is filled once by the static initializer.
 */
package net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;

public class JsonUtils {
   public static boolean isStringField(JsonObject json, String memberName) {
      if (!isJsonPrimitiveField(json, memberName)) {
         return false;
      } else {
         return json.getAsJsonPrimitive(memberName).isString();
      }
   }

   /**
    * Unlike the field predicates, this dereferences element directly, so a null element throws
    * NullPointerException instead of returning false.
    */
   public static boolean isString2(JsonElement element) {
      if (!element.isJsonPrimitive()) {
         return false;
      } else {
         return element.getAsJsonPrimitive().isString();
      }
   }

   public static boolean isBooleanField(JsonObject json, String memberName) {
      if (!isJsonPrimitiveField(json, memberName)) {
         return false;
      } else {
         return json.getAsJsonPrimitive(memberName).isBoolean();
      }
   }

   public static boolean isJsonArrayField(JsonObject json, String memberName) {
      if (!has2(json, memberName)) {
         return false;
      } else {
         return json.get(memberName).isJsonArray();
      }
   }

   public static boolean isJsonPrimitiveField(JsonObject json, String memberName) {
      if (!has2(json, memberName)) {
         return false;
      } else {
         return json.get(memberName).isJsonPrimitive();
      }
   }

   /**
    * Gson stores an explicit JSON null member as JsonNull, so such a member counts as present
    * here, while isJsonPrimitiveField and isJsonArrayField then reject it.
    */
   public static boolean has2(JsonObject json, String memberName) {
      if (json == null) {
         return false;
      } else {
         return json.get(memberName) != null;
      }
   }

   /**
    * Any primitive passes, so a number or boolean comes back as its text, e.g. 5 yields "5";
    * JsonNull, arrays and objects throw.
    */
   public static String getString(JsonElement element, String memberName) {
      if (element.isJsonPrimitive()) {
         return element.getAsString();
      } else {
         throw new JsonSyntaxException(strings[19] + memberName + strings[12] + describeElement(element));
      }
   }

   /**
    * Unlike has2, json itself must not be null; a member present as JSON null gets past this check
    * and throws in getString instead.
    */
   public static String getStringField(JsonObject json, String memberName) {
      if (json.has(memberName)) {
         return getString(json.get(memberName), memberName);
      } else {
         throw new JsonSyntaxException(strings[10] + memberName + strings[0]);
      }
   }

   /**
    * The default applies only when the member is absent; a member holding JSON null still reaches
    * getString and throws.
    */
   public static String getStringOrDefault(JsonObject json, String memberName, String defaultValue) {
      return json.has(memberName) ? getString(json.get(memberName), memberName) : defaultValue;
   }

   /**
    * Any primitive is accepted, so a string or number is converted by Gson's getAsBoolean rather
    * than rejected.
    */
   public static boolean getBoolean(JsonElement element, String memberName) {
      if (element.isJsonPrimitive()) {
         return element.getAsBoolean();
      } else {
         throw new JsonSyntaxException(strings[19] + memberName + strings[13] + describeElement(element));
      }
   }

   public static boolean getBooleanField(JsonObject json, String memberName) {
      if (json.has(memberName)) {
         return getBoolean(json.get(memberName), memberName);
      } else {
         throw new JsonSyntaxException(strings[21] + memberName + strings[4]);
      }
   }

   public static boolean getBooleanOrDefault(JsonObject json, String memberName, boolean defaultValue) {
      return json.has(memberName) ? getBoolean(json.get(memberName), memberName) : defaultValue;
   }

   /**
    * Requires a numeric primitive, so the string "1.5" throws even though it holds a number; the
    * accepted value is narrowed to float by Gson.
    */
   public static float getFloat(JsonElement element, String memberName) {
      if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
         return element.getAsFloat();
      } else {
         throw new JsonSyntaxException(strings[18] + memberName + strings[15] + describeElement(element));
      }
   }

   public static float getFloatField(JsonObject json, String memberName) {
      if (json.has(memberName)) {
         return getFloat(json.get(memberName), memberName);
      } else {
         throw new JsonSyntaxException(strings[21] + memberName + strings[1]);
      }
   }

   public static float getFloatOrDefault(JsonObject json, String memberName, float defaultValue) {
      return json.has(memberName) ? getFloat(json.get(memberName), memberName) : defaultValue;
   }

   /**
    * Same numeric check as getFloat, so a fractional number such as 2.9 is not rejected and Gson
    * converts it to int.
    */
   public static int getInt(JsonElement element, String memberName) {
      if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
         return element.getAsInt();
      } else {
         throw new JsonSyntaxException(strings[19] + memberName + strings[14] + describeElement(element));
      }
   }

   public static int getIntField(JsonObject json, String memberName) {
      if (json.has(memberName)) {
         return getInt(json.get(memberName), memberName);
      } else {
         throw new JsonSyntaxException(strings[21] + memberName + strings[22]);
      }
   }

   public static int getIntOrDefault(JsonObject json, String memberName, int defaultValue) {
      return json.has(memberName) ? getInt(json.get(memberName), memberName) : defaultValue;
   }

   public static JsonObject getJsonObject(JsonElement element, String memberName) {
      if (element.isJsonObject()) {
         return element.getAsJsonObject();
      } else {
         throw new JsonSyntaxException(strings[19] + memberName + strings[5] + describeElement(element));
      }
   }

   public static JsonObject getJsonObjectField(JsonObject json, String memberName) {
      if (json.has(memberName)) {
         return getJsonObject(json.get(memberName), memberName);
      } else {
         throw new JsonSyntaxException(strings[21] + memberName + strings[9]);
      }
   }

   public static JsonObject getJsonObjectOrDefault(JsonObject json, String memberName, JsonObject defaultValue) {
      return json.has(memberName) ? getJsonObject(json.get(memberName), memberName) : defaultValue;
   }

   public static JsonArray getJsonArray(JsonElement element, String memberName) {
      if (element.isJsonArray()) {
         return element.getAsJsonArray();
      } else {
         throw new JsonSyntaxException(strings[19] + memberName + strings[7] + describeElement(element));
      }
   }

   public static JsonArray getJsonArrayField(JsonObject json, String memberName) {
      if (json.has(memberName)) {
         return getJsonArray(json.get(memberName), memberName);
      } else {
         throw new JsonSyntaxException(strings[21] + memberName + strings[16]);
      }
   }

   public static JsonArray getJsonArrayOrDefault(JsonObject json, String memberName, JsonArray defaultValue) {
      return json.has(memberName) ? getJsonArray(json.get(memberName), memberName) : defaultValue;
   }

   /**
    * Builds a short, type-tagged preview for error messages from Gson's JSON text of the element,
    * shortened to 10 characters around the strings[11] marker when longer; a short value such as
    * [1] passes unchanged.
    */
   public static String describeElement(JsonElement element) {
      // Computed before the null check; String.valueOf turns a null element into "null", so this
      // line does not fail on null input.
      String s = StringUtils.abbreviateMiddle(String.valueOf(element), strings[11], 10);
      if (element == null) {
         return strings[17];
      } else if (element.isJsonNull()) {
         return strings[3];
      } else if (element.isJsonArray()) {
         return strings[2] + s + "";
      } else if (element.isJsonObject()) {
         return strings[8] + s + "";
      } else if (element.isJsonPrimitive()) {
         JsonPrimitive jsonprimitive = element.getAsJsonPrimitive();
         if (jsonprimitive.isNumber()) {
            return strings[20] + s + "";
         } else {
            // String primitives get no prefix, only the preview text.
            return jsonprimitive.isBoolean() ? strings[6] + s + "" : s;
         }
      } else {
         // Reached only by a JsonElement that is none of Gson's null, array, object or primitive
         // kinds.
         return s;
      }
   }

   /**
    * Message fragments shared by every error path and addressed by index; the static initializer
    * assigns the array once and no method reassigns it.
    */
   private static final String[] strings;

   // Decodes the XOR-obfuscated message strings, stored as length-prefixed chunks in two parts.
   static {
      String[] values = new String[23];
      int index = 0;
      String list = "";
      int size = "".length();
      char start = '\u001b';
      int key = 112;
      int total = -1;
      int num = -1;

      // Each character of a chunk is combined with key and one of seven values cycling with j % 7,
      // so the same character maps differently by position. The result is interned into the next
      // slot of values, and the character after the chunk gives the next length.
      while (true) {
         total++;
         String code = list.substring(total, total + start);
         char[] keyChar = code.toCharArray();

         for (int j = 0; keyChar.length > j; ++j) {
            char keyC = keyChar[j];
            keyChar[j] = (char) (keyC ^ (key ^ (j % 7 > 5 ? 27 : (j % 7 > 4 ? 92 : (j % 7 > 3 ? 61 : (j % 7 > 2 ? 38 : (j % 7 > 1 ? 22 : (j % 7 > 0 ? 51 : 82))))))));
         }

         String parsedCode = new String(keyChar);
         values[index++] = parsedCode.intern();
         total += start;

         if (total < size) {
            start = list.charAt(total);
            continue;
         }

         // num starts at -1 and becomes 0 only after the first list is used up, so the table is
         // published when the second list ends; the reset below installs that second list with its
         // own key and first length.
         if (num == 0) {
            strings = values;
            break;
         }

         list = "";
         size = "".length();
         start = '\b';
         key = 90;
         total = -1;
         num = 0;
      }
   }
}
