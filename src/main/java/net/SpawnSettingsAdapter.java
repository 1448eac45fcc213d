package net;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.Validate;

public class SpawnSettingsAdapter extends AbstractAdapter<ItemList> implements JsonSerializer<ItemList>
{
   private static final String[] strings;

   @Override
   public ItemList deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) throws JsonParseException {
      final List<IndexMask> indexMasks = Lists.newArrayList();
      final String[] lookupNames = AbstractAdapter.getStrings();
      final JsonObject object = JsonUtils.getJsonObject(jsonElement, SpawnSettingsAdapter.strings[8]);
      final int capacity = JsonUtils.getIntOrDefault(object, SpawnSettingsAdapter.strings[5], 1);
      try {
         if (lookupNames == null && capacity != 1) {
            Validate.inclusiveBetween(1L, 2147483647L, capacity, SpawnSettingsAdapter.strings[9]);
         }
      }
      catch (ClassCastException e) {
         throw rethrow(e);
      }
      // with the lookup table set, the entry list is skipped and the capacity is used as offset
      int offset = capacity;
      if (lookupNames == null) {
         try {
            if (object.has(SpawnSettingsAdapter.strings[4])) {
               try {
                  final JsonArray array = JsonUtils.getJsonArrayField(object, SpawnSettingsAdapter.strings[4]);
                  for (int i = 0; i < array.size(); ++i) {
                     final IndexMask mask = this.parseEntry(i, array.get(i));
                     if (mask == null) {
                        continue;
                     }
                     indexMasks.add(mask);
                  }
               }
               catch (ClassCastException e) {
                  throw new JsonParseException(SpawnSettingsAdapter.strings[22] + object.get(SpawnSettingsAdapter.strings[4]), e);
               }
            }
         }
         catch (ClassCastException e) {
            throw rethrow(e);
         }
         offset = JsonUtils.getIntOrDefault(object, SpawnSettingsAdapter.strings[7], -1);
      }
      int spawnAmount = JsonUtils.getIntOrDefault(object, SpawnSettingsAdapter.strings[16], -1);
      try {
         if (lookupNames == null && offset != -1) {
            try {
               Validate.inclusiveBetween(1L, 2147483647L, offset, SpawnSettingsAdapter.strings[1]);
            }
            catch (ClassCastException e) {
               throw rethrow(e);
            }
         }
      }
      catch (ClassCastException e) {
         throw rethrow(e);
      }
      try {
         // with the lookup table set, the offset decides whether the amount is checked
         if (lookupNames != null ? offset != -1 : spawnAmount != -1) {
            try {
               Validate.inclusiveBetween(1L, 2147483647L, spawnAmount, SpawnSettingsAdapter.strings[6]);
            }
            catch (ClassCastException e) {
               throw rethrow(e);
            }
         }
      }
      catch (ClassCastException e) {
         throw rethrow(e);
      }
      final boolean canExceed = JsonUtils.getBooleanOrDefault(object, SpawnSettingsAdapter.strings[11], false);
      return new ItemList(indexMasks, offset, spawnAmount, capacity, canExceed);
   }

   private IndexMask parseEntry(final int index, final JsonElement jsonElement) {
      final String[] lookupNames = AbstractAdapter.getStrings();
      final boolean primitive = jsonElement.isJsonPrimitive();
      try {
         if (lookupNames == null && primitive) {
            return new IndexMask(JsonUtils.getInt(jsonElement, SpawnSettingsAdapter.strings[0] + index + ""));
         }
      }
      catch (ClassCastException e) {
         throw rethrow(e);
      }
      // with the lookup table set, only primitive entries go on to be read as objects
      if (!(lookupNames != null ? primitive : jsonElement.isJsonObject())) {
         return null;
      }
      final JsonObject object = JsonUtils.getJsonObject(jsonElement, SpawnSettingsAdapter.strings[21] + index + "");
      final int amount = JsonUtils.getIntOrDefault(object, SpawnSettingsAdapter.strings[19], -1);
      final boolean hasAmount = object.has(SpawnSettingsAdapter.strings[19]);
      try {
         if (lookupNames == null && hasAmount) {
            try {
               Validate.inclusiveBetween(1L, 2147483647L, amount, SpawnSettingsAdapter.strings[14]);
            }
            catch (ClassCastException e) {
               throw rethrow(e);
            }
         }
      }
      catch (ClassCastException e) {
         throw rethrow(e);
      }
      final int targetIndex = lookupNames != null ? (hasAmount ? 1 : 0) : JsonUtils.getIntField(object, SpawnSettingsAdapter.strings[12]);
      Validate.inclusiveBetween(0L, 2147483647L, targetIndex, SpawnSettingsAdapter.strings[3]);
      return new IndexMask(targetIndex, amount);
   }

   @Override
   public JsonElement serialize(final ItemList itemList, final Type type, final JsonSerializationContext jsonSerializationContext) {
      final String[] lookupNames = AbstractAdapter.getStrings();
      final JsonObject object = new JsonObject();
      object.addProperty(SpawnSettingsAdapter.strings[17], itemList.getOffset());
      final int capacity = itemList.getCapacity();
      try {
         if (lookupNames == null && capacity != -1) {
            object.addProperty(SpawnSettingsAdapter.strings[10], itemList.getCapacity());
         }
      }
      catch (ClassCastException e) {
         throw rethrow(e);
      }
      try {
         // with the lookup table set, the capacity decides whether the limit is written
         if ((lookupNames != null ? capacity : itemList.getLimit()) != -1) {
            object.addProperty(SpawnSettingsAdapter.strings[13], itemList.getLimit());
         }
      }
      catch (ClassCastException e) {
         throw rethrow(e);
      }
      try {
         if (itemList.size() <= 0 || lookupNames != null) {
            return object;
         }
      }
      catch (ClassCastException e) {
         throw rethrow(e);
      }
      final JsonArray array = new JsonArray();
      for (int i = 0; i < itemList.size(); ++i) {
         try {
            if (itemList.isItemEmpty(i)) {
               final JsonObject entry = new JsonObject();
               try {
                  entry.addProperty(SpawnSettingsAdapter.strings[15], itemList.getItemId(i));
                  entry.addProperty(SpawnSettingsAdapter.strings[20], itemList.getStackLimit(i));
                  array.add(entry);
               }
               catch (ClassCastException e) {
                  throw rethrow(e);
               }
            }
            else {
               try {
                  array.add(new JsonPrimitive((Number)itemList.getItemId(i)));
               }
               catch (ClassCastException e) {
                  throw rethrow(e);
               }
            }
         }
         catch (ClassCastException e) {
            throw rethrow(e);
         }
      }
      object.add(SpawnSettingsAdapter.strings[2], array);
      return object;
   }

   @Override
   public String getTypeName() {
      return SpawnSettingsAdapter.strings[18];
   }

   private static ClassCastException rethrow(final ClassCastException ex) {
      return ex;
   }

   // decodes the string table from its two encoded blocks
   static {
      final String[] decoded = new String[23];
      int count = 0;
      final String[] blocks = { "", "" };
      final int[] keys = { 105, 52 };
      for (int block = 0; block < blocks.length; ++block) {
         final String s = blocks[block];
         final int length = s.length();
         char c = '\u0007';
         int position = -1;
         while (true) {
            ++position;
            final char[] chars = s.substring(position, position + c).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
               final int mask;
               switch (i % 7) {
                  case 0: {
                     mask = 106;
                     break;
                  }
                  case 1: {
                     mask = 124;
                     break;
                  }
                  case 2: {
                     mask = 30;
                     break;
                  }
                  case 3: {
                     mask = 17;
                     break;
                  }
                  case 4: {
                     mask = 111;
                     break;
                  }
                  case 5: {
                     mask = 105;
                     break;
                  }
                  default: {
                     mask = 10;
                     break;
                  }
               }
               chars[i] = (char)(chars[i] ^ (keys[block] ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += c) >= length) {
               break;
            }
            c = s.charAt(position);
         }
      }
      strings = decoded;
   }
}
