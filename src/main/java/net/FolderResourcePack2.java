package net;

import java.io.File;

public class FolderResourcePack2 extends DirectoryStorage {
   private static final String[] subPaths;

   public FolderResourcePack2(File directory, String name, boolean flag) {
      super(directory, name, flag);
   }

   @Override
   public WorldTickable lookupPlugin(Dimension2 dimension) {
      Entity2[] cache = ChunkBlockStorage.getCache();
      File directory = this.getDirectory();
      boolean match = dimension instanceof PlainsBiome;
      if (cache == null) {
         if (match) {
            File subDirectory = new File(directory, subPaths[0]);
            subDirectory.mkdirs();
            return new RegionChunkLoader(subDirectory);
         }

         match = dimension instanceof WorldProviderSurface;
      }

      if (match) {
         File subDirectory = new File(directory, subPaths[1]);
         subDirectory.mkdirs();
         return new RegionChunkLoader(subDirectory);
      }

      return new RegionChunkLoader(directory);
   }

   @Override
   public void save(PlayerData data, NBTTagCompound tag) {
      data.setExperienceLevel(19133);
      super.save(data, tag);
   }

   @Override
   public void tick() {
      try {
         AsyncTaskQueue.getInstance().waitUntilIdle();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      RegionFileCache.clearCache();
   }

   // Decodes the sub-path table
   static {
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0005';
      int pos = -1;

      while(true) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int key = 54;

         for(int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
               case 0:
                  mask = 127;
                  break;
               case 1:
                  mask = 78;
                  break;
               case 2:
                  mask = 33;
                  break;
               case 3:
                  mask = 61;
                  break;
               case 4:
                  mask = 110;
                  break;
               case 5:
                  mask = 113;
                  break;
               default:
                  mask = 57;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         subPaths = decoded;
         break;
      }
   }
}
