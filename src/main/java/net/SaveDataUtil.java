/*
 * Converts an entity's attributes and their Profile modifiers to and from NBT lists, and defines
 * five shared attribute keys with defaults and bounds. Writing runs serializeAll, then
 * serializeEntry for each attribute, then serializeRecord for each enabled modifier. Reading runs
 * loadAll, then loadEntry for each compound, then deserializeRecord for each modifier. Tag names
 * come from stringTable, which the static initializer fills before it builds the keys. A static
 * session key, cleared at load, changes control flow: when it is non-null, the loops stop early.
 */
package net;

import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SaveDataUtil {
   private static final Logger logger;
   public static final Transformable MAX_HEALTH;
   public static final Transformable FOLLOW_RANGE;
   public static final Transformable UNUSED_FRACTION;
   public static final Transformable MOVEMENT_SPEED;
   public static final Transformable ATTACK_DAMAGE;
   /**
    * Null after class load; most methods read it and take a different path when it is set.
    */
   private static String sessionKey;
   private static final String[] stringTable;
   /**
    * Used only by the static initializer; XORs a char with the seed and one of seven constants
    * chosen by index mod 7.
    */
   private static int decodeChar(int value, int seed, int index) {
      switch(index % 7) {
      case 0:
         return 25 ^ value ^ seed;
      case 1:
         return 63 ^ value ^ seed;
      case 2:
         return 54 ^ value ^ seed;
      case 3:
         return 62 ^ value ^ seed;
      case 4:
         return 89 ^ value ^ seed;
      case 5:
         return 110 ^ value ^ seed;
      default:
         return 103 ^ value ^ seed;
      }
   }

   public static ListTag serializeAll(AttributeMap2 attributes) {
      ListTag list = new ListTag();
      String key = getSessionKey();
      Iterator iterator = attributes.getAllAttributes().iterator();

      while(iterator.hasNext()) {
         AttributeInstance attribute = (AttributeInstance)iterator.next();
         // With a session key set, the loop returns on the first attribute before adding it, so
         // the list comes back empty.
         if (key != null) {
            return list;
         }

         list.add(serializeEntry(attribute));
      }

      return list;
   }

   private static NBTTagCompound serializeEntry(AttributeInstance attribute) {
      NBTTagCompound tag = new NBTTagCompound();
      String key = getSessionKey();
      Transformable type = attribute.getAttributeType();
      tag.putString(stringTable[22], type.getName());
      tag.putDouble(stringTable[11], attribute.getBaseValue());
      Collection modifiers = attribute.getModifiers();
      // Without a key, modifiers are written only when the collection is non-null and non-empty;
      // an empty collection adds no list tag at all.
      if (key != null || modifiers != null) {
         if (!modifiers.isEmpty()) {
            ListTag list = new ListTag();
            Iterator iterator = modifiers.iterator();

            while(iterator.hasNext()) {
               Profile profile = (Profile)iterator.next();
               // A set key returns the tag with only the name and base value.
               if (key != null) {
                  return tag;
               }

               // Only enabled modifiers are stored; disabled ones are left out of the save.
               if (profile.isEnabled()) {
                  list.add(serializeRecord(profile));
               }
            }

            tag.put(stringTable[9], list);
         }
      }

      return tag;
   }

   private static NBTTagCompound serializeRecord(Profile profile) {
      NBTTagCompound tag = new NBTTagCompound();
      tag.putString(stringTable[22], profile.getName());
      tag.putDouble(stringTable[2], profile.getAmount());
      tag.putInt(stringTable[24], profile.getLevel());
      // The UUID is stored as two long tags, the high 64 bits and then the low 64 bits.
      tag.putLong(stringTable[23], profile.getUuid().getMostSignificantBits());
      tag.putLong(stringTable[15], profile.getUuid().getLeastSignificantBits());
      return tag;
   }

   public static void loadAll(AttributeMap2 attributes, ListTag list) {
      String key = getSessionKey();

      // Each compound names its attribute; with no key, names the map does not know are logged and
      // skipped.
      for(int i = 0; i < list.size(); ++i) {
         NBTTagCompound tag = list.getCompound(i);
         AttributeInstance attribute = attributes.getAttributeByName(tag.getString(stringTable[8]));
         if (key != null || attribute != null) {
            loadEntry(attribute, tag);
            if (key != null) {
               logger.warn(stringTable[18] + tag.getString(stringTable[22]) + "");
            }
         } else {
            logger.warn(stringTable[18] + tag.getString(stringTable[22]) + "");
         }

         // With a key set, a name lookup succeeds or not, loadEntry runs and a warning is logged,
         // and then the loop stops after the first compound.
         if (key != null) {
            break;
         }
      }

   }

   private static void loadEntry(AttributeInstance attribute, NBTTagCompound tag) {
      String key = getSessionKey();
      // The base value is applied before any modifier handling, even when the modifier list is
      // absent.
      attribute.setBaseValue(tag.getDouble(stringTable[16]));
      ListTag list;
      if (key != null) {
         list = tag.getList(stringTable[21], 9);
      } else {
         // Without a key, the method returns unless a list tag (NBT type 9) exists under
         // stringTable[21]; it then reads compound entries (type 10) under stringTable[9].
         if (!tag.hasType(stringTable[21], 9)) {
            return;
         }

         list = tag.getList(stringTable[9], 10);
      }

      for(int i = 0; i < list.size(); ++i) {
         Profile profile = deserializeRecord(list.getCompound(i));
         // With a key, the loop stops after deserializing the first record and applies nothing.
         if (key != null) {
            break;
         }

         if (profile != null) {
            // An existing modifier with the same UUID is removed first, so a reloaded modifier
            // replaces it rather than being added again.
            Profile existing = attribute.getModifier(profile.getUuid());
            if (existing != null) {
               attribute.removeModifier(existing);
            }

            attribute.applyModifier(profile);
         }
      }

   }

   public static Profile deserializeRecord(NBTTagCompound tag) {
      // The UUID is rebuilt from two long tags, high bits first.
      UUID uuid = new UUID(tag.getLong(stringTable[10]), tag.getLong(stringTable[1]));
      Profile profile = null;

      try {
         profile = new Profile(uuid, tag.getString(stringTable[22]), tag.getDouble(stringTable[7]), tag.getInt(stringTable[14]));
      } catch (Exception e) {
         logger.warn(stringTable[5] + e.getMessage());
         profile = null;
      }

      return profile;
   }

   public static void setSessionKey(String key) {
      sessionKey = key;
   }

   public static String getSessionKey() {
      return sessionKey;
   }

   static {
      // Clears the session key, then fills stringTable by reading length-prefixed chunks. Each
      // chunk goes through decodeChar, with seed 45 for the first source and 115 for the second.
      // Once the second source is done, it creates the logger and the five attribute keys, which
      // rely on the table being set.
      String[] table = new String[25];
      int count = 0;
      String encoded = "";
      int encodedLength = "".length();
      char chunkLength = 21;
      int pos = -1;
      setSessionKey((String)null);

      outer:
      while(true) {
         int seed = 45;
         ++pos;
         String chunk = encoded.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;

            for(int j = 0; j < charCount; ++j) {
               chars[j] = (char)decodeChar(chars[j], seed, j);
            }

            String value = (new String(chars)).intern();
            // Stage -1 marks chunks from the first source and 0 those from the second; finishing
            // the second source leaves both loops.
            switch(stage) {
            case 0:
               table[count++] = value;
               if ((pos += chunkLength) < encodedLength) {
                  chunkLength = encoded.charAt(pos);
                  break;
               }

               stringTable = table;
               logger = LogManager.getLogger();
               // Each key gets a name, a default, a min and a max, for example 20 within 0..1024;
               // MAX_HEALTH and MOVEMENT_SPEED also call synced(true).
               MAX_HEALTH = (new StringKey((Transformable)null, stringTable[4], 20.0D, 0.0D, 1024.0D)).named(stringTable[3]).synced(true);
               FOLLOW_RANGE = (new StringKey((Transformable)null, stringTable[20], 32.0D, 0.0D, 2048.0D)).named(stringTable[6]);
               // UNUSED_FRACTION has default 0 and is bounded to 0..1.
               UNUSED_FRACTION = (new StringKey((Transformable)null, stringTable[13], 0.0D, 0.0D, 1.0D)).named(stringTable[12]);
               MOVEMENT_SPEED = (new StringKey((Transformable)null, stringTable[0], 0.699999988079071D, 0.0D, 1024.0D)).named(stringTable[19]).synced(true);
               // ATTACK_DAMAGE gets no second name and no synced call.
               ATTACK_DAMAGE = new StringKey((Transformable)null, stringTable[17], 2.0D, 0.0D, 2048.0D);
               break outer;
            default:
               table[count++] = value;
               if ((pos += chunkLength) < encodedLength) {
                  chunkLength = encoded.charAt(pos);
                  continue outer;
               }

               encoded = "";
               encodedLength = "".length();
               chunkLength = 8;
               pos = -1;
            }

            seed = 115;
            ++pos;
            chunk = encoded.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }
}
