/*
 * Produces a one-line summary of JVM memory for a crash report. It gives free, total and maximum
 * heap, each in bytes and in whole megabytes, joined by labels from a table decoded once at class
 * load.
 */
package net;

import java.util.concurrent.Callable;

class MemoryReportTask implements Callable {
   private static final String label;
   final CrashReport2 owner;
   private static final String[] labels;

   MemoryReportTask(CrashReport2 owner) {
      this.owner = owner;
   }

   @Override
   public String call() {
      Runtime runtime = Runtime.getRuntime();
      String[] strings = CrashReport.getStrings();
      long maxMemory = runtime.maxMemory();
      long totalMemory = runtime.totalMemory();
      long freeMemory = runtime.freeMemory();
      // Dividing by 1024 twice truncates, so 536870912 bytes gives 512 but 1000000 bytes gives 0.
      long maxMegabytes = maxMemory / 1024L / 1024L;
      long totalMegabytes = totalMemory / 1024L / 1024L;
      long freeMegabytes = freeMemory / 1024L / 1024L;

      try {
         // The order is free, total, max, and labels[1] follows both the total and the max byte
         // counts.
         String report = freeMemory + labels[2] + freeMegabytes + labels[3] + totalMemory + labels[1] + totalMegabytes + labels[5] + maxMemory + labels[1] + maxMegabytes + labels[0];
         if (Entity2.getStrings() != null) {
            CrashReport.setStrings(new String[5]);
         }

         return report;
      } catch (WrappedException e) {
         throw unwrap(e);
      }
   }

   /**
    * Returns its argument as is, so the catch in call() rethrows the same exception.
    */
   private static WrappedException unwrap(WrappedException e) {
      return e;
   }

   static {
      // decodes the packed label table; the second part uses another key
      String[] decoded = new String[6];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      int chunkLength = 4;
      int pos = -1;
      int key = 102;
      boolean secondPart = false;

      // Each chunk is XORed with key XOR a mask cycling on index modulo 7, and the character after
      // a chunk sets the next length. When the first part runs out, the state is reset and key
      // changes from 102 to 111 for the second part.
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

         for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 96;
                  break;
               case 1:
                  mask = 12;
                  break;
               case 2:
                  mask = 84;
                  break;
               case 3:
                  mask = 91;
                  break;
               case 4:
                  mask = 124;
                  break;
               case 5:
                  mask = 16;
                  break;
               default:
                  mask = 19;
                  break;
            }

            chars[index] = (char) (chars[index] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if ((pos += chunkLength) < packedLength) {
            chunkLength = packed.charAt(pos);
         } else if (!secondPart) {
            packed = "";
            packedLength = "".length();
            chunkLength = 11;
            pos = -1;
            key = 111;
            secondPart = true;
         } else {
            break;
         }
      }

      labels = decoded;
      // The label field keeps the fifth decoded entry.
      label = labels[4];
   }
}
