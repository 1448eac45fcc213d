/*
 * Storage that does nothing: each getter except the world name returns null, and open, save, load
 * and tick have empty bodies. The world name is built once in the static initializer and returned
 * unchanged by every call.
 */
package net;

import java.io.File;

public class NullWorldStorage implements SaveStorage {

   /**
    * Assigned exactly once by the static block below.
    */
   private static final String name;


   @Override
   public PlayerData getLevelData() {
      return null;
   }

   @Override
   public void open() throws ResourceException {}

   @Override
   public WorldTickable lookupPlugin(Dimension2 dimension) {
      return null;
   }

   @Override
   public void save(PlayerData data, NBTTagCompound tag) {}

   @Override
   public void load(PlayerData data) {}

   @Override
   public StateAccessor getStatistics() {
      return null;
   }

   @Override
   public void tick() {}

   @Override
   public File resolveFile(String fileName) {
      return null;
   }

   @Override
   public String getWorldName() {
      return name;
   }

   @Override
   public File getSaveDirectory() {
      return null;
   }

   // decodes the packed world name
   static {
      char[] chars = "".toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int key;
         // The key cycles with period 7 over the character position.
         switch(pos % 7) {
         case 0:
            key = 6;
            break;
         case 1:
            key = 28;
            break;
         case 2:
            key = 18;
            break;
         case 3:
            key = 127;
            break;
         case 4:
            key = 27;
            break;
         case 5:
            key = 31;
            break;
         default:
            key = 71;
            break;
         }

         // Each character is XORed with 40 combined with the key for its position.
         chars[pos] = (char)(chars[pos] ^ (40 ^ key));
      }

      // Interned, so the decoded name shares the canonical string instance.
      name = new String(chars).intern();
   }
}
