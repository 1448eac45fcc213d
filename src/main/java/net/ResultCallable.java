/*
 * Supplies a text for a report entry. call() returns the first decoded string when the owner's
 * server has no integrated server, and the third otherwise. The owner is fixed at construction,
 * and label holds the second string of the table decoded in the static block.
 */
package net;

import java.util.concurrent.Callable;

class ResultCallable implements Callable {
   private static final String label;
   final WorldServer owner;
   private static final String[] texts;

   // decodes the packed string table
   static {
      // Chunks are decoded one after another: a length char, then chars XORed with a key cycling
      // over seven positions, each result interned into the next of three slots.
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '!';
      int start = -1;

      while(true) {
         ++start;
         char[] chars = packed.substring(start, start + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int key;
            switch(j % 7) {
            case 0:
               key = 80;
               break;
            case 1:
               key = 24;
               break;
            case 2:
               key = 102;
               break;
            case 3:
               key = 53;
               break;
            case 4:
               key = 69;
               break;
            case 5:
               key = 116;
               break;
            default:
               key = 107;
            }

            chars[j] = (char)(chars[j] ^ (51 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if ((start += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(start);
      }

      texts = decoded;
      // label is assigned after texts, because it indexes into that array.
      label = ResultCallable.texts[1];
   }

   ResultCallable(WorldServer owner) {
      this.owner = owner;
   }

   @Override
   public String call() throws Exception {
      try {
         // The owner is passed to the static WorldServer.getServer to reach its server.
         if (WorldServer.getServer(this.owner).getIntegratedServer() == null) {
            return texts[0];
         }
      } catch (Exception e) {
         throw rethrow(e);
      }

      return texts[2];
   }

   private static Exception rethrow(Exception e) {
      return e;
   }
}
