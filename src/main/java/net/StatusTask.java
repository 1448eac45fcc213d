package net;

import java.util.concurrent.Callable;

class StatusTask implements Callable<String> {
   final TileEntityBase owner;
   private static final String[] strings;

   // Decodes the string table from its packed form
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0004';
      int offset = -1;

      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int index = 0; chars.length > index; ++index) {
            char ch = chars[index];
            byte key;
            switch(index % 7) {
            case 0:
               key = 111;
               break;
            case 1:
               key = 2;
               break;
            case 2:
               key = 90;
               break;
            case 3:
               key = 74;
               break;
            case 4:
               key = 108;
               break;
            case 5:
               key = 57;
               break;
            default:
               key = 42;
            }

            chars[index] = (char)(ch ^ 26 ^ key);
         }

         decoded[count++] = (new String(chars)).intern();
         if((offset += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      strings = decoded;
   }

   StatusTask(TileEntityBase owner) {
      this.owner = owner;
   }

   @Override
   public String call() throws Exception {
      int blockId = Block.getId(this.owner.world.getChunk(this.owner.pos).getBlock(this.owner.pos));

      try {
         return String.format(strings[1], new Object[]{Integer.valueOf(blockId), Block.getBlockById(blockId).getTranslationKey(), Block.getBlockById(blockId).getClass().getCanonicalName()});
      } catch (Throwable e) {
         return strings[0] + blockId;
      }
   }
}
