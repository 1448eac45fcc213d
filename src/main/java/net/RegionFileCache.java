package net;

import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class RegionFileCache {

   private static final Map<File, DataSink> cache;
   private static final String[] strings;

   static {
      String[] decoded = new String[3];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char partLength = '\u0004';
      int offset = -1;

      // decodes the string table
      while(true) {
         ++offset;
         char[] chars = data.substring(offset, offset + partLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 7) {
            case 0:
               key = 42;
               break;
            case 1:
               key = 89;
               break;
            case 2:
               key = 73;
               break;
            case 3:
               key = 24;
               break;
            case 4:
               key = 55;
               break;
            case 5:
               key = 117;
               break;
            default:
               key = 59;
               break;
            }

            chars[index] = (char)(chars[index] ^ (2 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if((offset += partLength) < dataLength) {
            partLength = data.charAt(offset);
            continue;
         }

         break;
      }

      strings = decoded;
      cache = Maps.newHashMap();
   }

   public static synchronized DataSink getRegionFile(File dir, int chunkX, int chunkZ) {
      String[] tokens = Entity2.getTokens();
      File regionDir = new File(dir, strings[1]);
      File regionFile = new File(regionDir, strings[2] + (chunkX >> 5) + "" + (chunkZ >> 5) + strings[0]);
      DataSink region = cache.get(regionFile);
      if(tokens != null || region != null) {
         return region;
      }

      if(!regionDir.exists()) {
         regionDir.mkdirs();
      }

      if(cache.size() >= 256) {
         clearCache();
      }

      DataSink created = new DataSink(regionFile);
      cache.put(regionFile, created);
      return created;
   }

   public static synchronized void clearCache() {
      String[] tokens = Entity2.getTokens();
      Iterator iterator = cache.values().iterator();

      while(iterator.hasNext()) {
         DataSink region = (DataSink)iterator.next();
         if(tokens != null) {
            return;
         }

         try {
            if(region != null) {
               region.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      cache.clear();
   }

   public static DataInputStream getDataInputStream(File dir, int chunkX, int chunkZ) {
      DataSink region = getRegionFile(dir, chunkX, chunkZ);
      return region.getChunkDataInputStream(chunkX & 31, chunkZ & 31);
   }

   public static DataOutputStream getDataOutputStream(File dir, int chunkX, int chunkZ) {
      DataSink region = getRegionFile(dir, chunkX, chunkZ);
      return region.getChunkDataOutputStream(chunkX & 31, chunkZ & 31);
   }

}
