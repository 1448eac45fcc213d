package net;

public class SettingsEntry extends Ranked {
   private NBTTagCompound settings;
   private String label;
   final MobSpawnerLogic registry;
   private static final String[] stringTable;

   // Decodes the string table
   static {
      String[] table = new String[8];
      int count = 0;
      String source = "";
      int sourceLength = ""
              .length();
      char chunkLength = '\u0006';
      int position = -1;
      decode: while (true) {
         int seed = 33;
         position++;
         String chunk = source.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            int mode = stage;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            while (true) {
               if (charCount <= index) {
                  String decoded = new String(chars).intern();
                  switch (mode) {
                     case 0:
                        table[count++] = decoded;
                        if ((position += chunkLength) < sourceLength) {
                           chunkLength = source.charAt(position);
                           break;
                        }
                        stringTable = table;
                        break decode;
                     default:
                        table[count++] = decoded;
                        if ((position += chunkLength) < sourceLength) {
                           chunkLength = source.charAt(position);
                           continue decode;
                        }
                        source = "";
                        sourceLength = "".length();
                        chunkLength = '\b';
                        position = -1;
                        break;
                  }
                  seed = 116;
                  position++;
                  chunk = source.substring(position, position + chunkLength);
                  stage = 0;
                  break;
               }
               int key;
               switch (index % 7) {
                  case 0:
                     key = 74;
                     break;
                  case 1:
                     key = 14;
                     break;
                  case 2:
                     key = 31;
                     break;
                  case 3:
                     key = 39;
                     break;
                  case 4:
                     key = 15;
                     break;
                  case 5:
                     key = 33;
                     break;
                  default:
                     key = 35;
                     break;
               }
               chars[index] = (char) (chars[index] ^ (seed ^ key));
               index++;
            }
         }
      }
   }

   public SettingsEntry(MobSpawnerLogic registry, NBTTagCompound tag) {
      this(registry, tag.getCompound(stringTable[5]), tag.getString(stringTable[2]), tag.getInt(stringTable[4]));
   }

   public SettingsEntry(MobSpawnerLogic registry, NBTTagCompound settings, String label) {
      this(registry, settings, label, 1);
   }

   private SettingsEntry(MobSpawnerLogic registry, NBTTagCompound settings, String label, int weight) {
      super(weight);
      this.registry = registry;
      if(label.equals(stringTable[6])) {
         if(settings != null) {
            label = Guard.byId(settings.getInt(stringTable[2])).getName();
         } else {
            label = stringTable[3];
         }
      }

      this.settings = settings;
      this.label = label;
   }

   static NBTTagCompound getSettings(SettingsEntry entry) {
      return entry.settings;
   }

   static String getLabel(SettingsEntry entry) {
      return entry.label;
   }

   public NBTTagCompound toSettings() {
      NBTTagCompound tag = new NBTTagCompound();
      tag.put(stringTable[1], this.settings);
      tag.putString(stringTable[7], this.label);
      tag.putInt(stringTable[0], this.rank);
      return tag;
   }
}
