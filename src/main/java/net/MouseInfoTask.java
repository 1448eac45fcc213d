/*
 * Formats entity details together with the current cursor position as a Callable. The pattern
 * comes from lookupStrings, which the static initializer fills by splitting and decoding a packed
 * string before extraString copies its second entry.
 */
package net;

import java.util.concurrent.Callable;

import org.lwjgl.input.Mouse;

class MouseInfoTask implements Callable {
   final GameRenderer source;
   final int entityId;
   final int entityType;
   private static final String[] lookupStrings = new String[2];
   private static final String extraString;

   MouseInfoTask(GameRenderer source, int entityId, int entityType) {
      this.source = source;
      this.entityId = entityId;
      this.entityType = entityType;
   }

   @Override
   public String call() throws Exception {
      // The mouse position is read when call runs, not when the task is built; the arguments fill
      // the pattern as id, type, x, y.
      return String.format(lookupStrings[0], Integer.valueOf(this.entityId), Integer.valueOf(this.entityType), Integer.valueOf(Mouse.getX()), Integer.valueOf(Mouse.getY()));
   }

   // Decodes the packed string table into lookupStrings.
   private static void decodeStrings() {
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = 36;
      // Starts at -1 so each pass's increment skips a length character. The first chunk is 36
      // characters at 0 to 36, the next length sits at 36, and that chunk starts at 37.
      int offset = -1;
      int count = 0;

      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 7) {
            case 0:
               key = 108;
               break;
            case 1:
               key = 19;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 67;
               break;
            case 4:
               key = 13;
               break;
            case 5:
               key = 28;
               break;
            default:
               key = 17;
            }

            chars[index] = (char)(chars[index] ^ (81 ^ key));
         }

         // lookupStrings has two slots, so a third chunk would throw
         // ArrayIndexOutOfBoundsException.
         lookupStrings[count++] = new String(chars).intern();
         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
         } else {
            break;
         }
      }
   }

   static {
      // Must run before extraString is assigned, because that assignment reads lookupStrings[1].
      decodeStrings();
      extraString = lookupStrings[1];
   }
}
