package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

class EntryTypeAdapter implements JsonDeserializer<ProfileTicket>, JsonSerializer<ProfileTicket> {
   final UserCache userCache;
   private static final String[] strings;

   // Decodes the obfuscated string table.
   static {
      String[] decoded = new String[6];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0004';
      int offset = -1;

      outer:
      while (true) {
         int seed = 71;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while (true) {
            char[] chars = chunk.toCharArray();

            for (int j = 0; j < chars.length; j++) {
               int key;
               switch (j % 7) {
                  case 0:
                     key = 123;
                     break;
                  case 1:
                     key = 105;
                     break;
                  case 2:
                     key = 7;
                     break;
                  case 3:
                     key = 71;
                     break;
                  case 4:
                     key = 116;
                     break;
                  case 5:
                     key = 42;
                     break;
                  default:
                     key = 127;
                     break;
               }

               chars[j] = (char) (chars[j] ^ (seed ^ key));
            }

            String value = new String(chars).intern();
            switch (stage) {
               case 0:
                  decoded[index++] = value;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     break;
                  }

                  strings = decoded;
                  break outer;
               default:
                  decoded[index++] = value;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     continue outer;
                  }

                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0004';
                  offset = -1;
                  break;
            }

            seed = 68;
            offset++;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }

   private EntryTypeAdapter(UserCache userCache) {
      this.userCache = userCache;
   }

   EntryTypeAdapter(UserCache userCache, ProfileListType marker) {
      this(userCache);
   }

   @Override
   public JsonElement serialize(ProfileTicket ticket, Type type, JsonSerializationContext context) {
      JsonObject object = new JsonObject();
      object.addProperty(strings[0], ticket.getProfile().getName());
      UUID id = ticket.getProfile().getId();
      String idString;
      if (id == null) {
         idString = "";
      } else {
         idString = id.toString();
      }

      object.addProperty(strings[5], idString);
      object.addProperty(strings[3], UserCache.DATE_FORMAT.format(ticket.getDate()));
      return object;
   }

   @Override
   public ProfileTicket deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
      if (!element.isJsonObject()) {
         return null;
      }

      JsonObject object = element.getAsJsonObject();
      JsonElement nameElement = object.get(strings[1]);
      JsonElement uuidElement = object.get(strings[4]);
      JsonElement dateElement = object.get(strings[2]);
      if (nameElement == null) {
         return null;
      }

      if (uuidElement == null) {
         return null;
      }

      String uuidString = uuidElement.getAsString();
      String name = nameElement.getAsString();
      Date date = null;
      if (dateElement != null) {
         try {
            date = UserCache.DATE_FORMAT.parse(dateElement.getAsString());
         } catch (ParseException e) {
            date = null;
         }
      }

      if (name == null || uuidString == null) {
         return null;
      }

      UUID uuid;
      try {
         uuid = UUID.fromString(uuidString);
      } catch (Throwable e) {
         return null;
      }

      return new ProfileTicket(this.userCache, new GameProfile(uuid, name), date, null);
   }
}
