package net;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.Logger;

public class OperatingSystemUtil {
   private static final String[] lookups;

   public static OperatingSystem getOperatingSystem() {
      String osName = System.getProperty(lookups[1]).toLowerCase();

      if (osName.contains(lookups[8])) {
         return OperatingSystem.WINDOWS;
      }

      if (osName.contains(lookups[6])) {
         return OperatingSystem.OSX;
      }

      if (osName.contains(lookups[0])) {
         return OperatingSystem.SOLARIS;
      }

      if (osName.contains(lookups[5])) {
         return OperatingSystem.SOLARIS;
      }

      if (osName.contains(lookups[7])) {
         return OperatingSystem.LINUX;
      }

      if (osName.contains(lookups[2])) {
         return OperatingSystem.LINUX;
      }

      return OperatingSystem.UNKNOWN;
   }

   public static <V> V runAndLog(FutureTask<V> task, Logger logger) {
      try {
         task.run();
         return task.get();
      } catch (ExecutionException e) {
         logger.fatal(lookups[3], e);
      } catch (InterruptedException e) {
         logger.fatal(lookups[4], e);
      }

      return null;
   }

   // Decodes the obfuscated lookup strings from two packed parts, each with its own key
   static {
      String[] decoded = new String[9];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char segmentLength = '\u0007';
      int index = -1;
      int key = 49;
      boolean secondPart = false;

      while (true) {
         ++index;
         char[] chars = packed.substring(index, index + segmentLength).toCharArray();

         for (int i = 0; i < chars.length; ++i) {
            int salt;
            switch (i % 7) {
            case 0:
               salt = 71;
               break;
            case 1:
               salt = 78;
               break;
            case 2:
               salt = 22;
               break;
            case 3:
               salt = 121;
               break;
            case 4:
               salt = 100;
               break;
            case 5:
               salt = 16;
               break;
            default:
               salt = 62;
               break;
            }

            chars[i] = (char) (chars[i] ^ (key ^ salt));
         }

         decoded[count++] = new String(chars).intern();
         if ((index += segmentLength) < packedLength) {
            segmentLength = packed.charAt(index);
         } else if (!secondPart) {
            packed = "";
            packedLength = packed.length();
            segmentLength = '\u0005';
            index = -1;
            key = 91;
            secondPart = true;
         } else {
            break;
         }
      }

      lookups = decoded;
   }
}
