/*
 * Builds a text, when called, from the owner world's loaded-entity count, the table entry texts[0]
 * and the list's own string form.
 */
package net;

import java.util.concurrent.Callable;

class ReportSummary implements Callable {
   final WorldServer owner;
   private static final String lastText;
   private static final String[] texts;

   ReportSummary(WorldServer owner) {
      this.owner = owner;
   }

   @Override
   public String call() {
      // The loaded list is fetched twice, so the count and the listing can differ if the list
      // changes in between.
      return new StringBuilder().append(WorldServer.getLoadedEntities(this.owner).size()).append(texts[0]).append(WorldServer.getLoadedEntities(this.owner).toString()).toString();
   }

   // Decodes the string table
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\b';
      int index = -1;
      int[] mask = new int[]{14, 21, 72, 83, 93, 81, 27};

      while (true) {
         index++;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            chars[j] = (char)(chars[j] ^ (95 ^ mask[j % 7]));
         }

         decoded[count++] = new String(chars).intern();
         // After each chunk, one char gives the length of the next chunk. Decoding stops once the
         // index reaches the packed length.
         if ((index += chunkLength) < packedLength) {
            chunkLength = packed.charAt(index);
         } else {
            break;
         }
      }

      texts = decoded;
      lastText = texts[1];
   }
}
