/*
 * Kills either the caller or an entity named by the first argument and reports it with one of two
 * messages, depending on whether an argument was given. With no arguments the caller must be a
 * player. Otherwise args[0] is resolved to an entity and any further arguments are ignored.
 * Message texts come from a static array built at class load by decodeChunks.
 */
package net;

import java.util.List;

public class KillCommand extends ArgumentParser {

   @Override
   public String getName() {
      return messages18[2];
   }

   @Override
   public int getLevel() {
      return 2;
   }

   @Override
   public String getDisplayName(HostContext host) {
      return messages18[0];
   }

   @Override
   public void execute(HostContext host, String[] args) throws FormattedException {
      if (args.length == 0) {
         // With no argument the caller is the target, so a caller that is not a player fails here
         // before anything is killed.
         Player entity = requirePlayer(host);
         entity.kill();
         sendMessage(host, this, messages18[3], entity.getDisplayName());
      } else {
         Entity2 entity = getEntity(host, args[0]);
         entity.kill();
         sendMessage(host, this, messages18[1], entity.getDisplayName());
      }
   }

   @Override
   public boolean matchesArgs(String[] args, int index) {
      return index == 0;
   }

   @Override
   public List<String> tabComplete(HostContext host, String[] args, BlockPos pos) {
      // Only the first argument is completed, from online player names, and later positions get
      // null.
      return args.length == 1 ? matchOptions(args, MinecraftServer.getServer().getOnlinePlayerNames()) : null;
   }

   private static final String[] messages18;
   static {
      String[] messages = new String[4];
      // The second call starts writing at the index the first one returned, so together they fill
      // the four-slot array in order.
      int count = decodeChunks(messages, 0, "", 19, 35);
      decodeChunks(messages, count, "", 4, 48);
      messages18 = messages;
   }

   // Splits a blob into length-prefixed chunks and XOR-decodes each chunk into the array
   private static int decodeChunks(String[] out, int count, String blob, int chunkLength, int key) {
      int length = blob.length();
      int offset = 0;
      while (true) {
         char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            int mask;
            // Each char is XORed with key ^ mask, and the mask cycles every seven positions, so j
            // = 7 reuses the mask of j = 0.
            switch (j % 7) {
               case 0:
                  mask = 121;
                  break;
               case 1:
                  mask = 17;
                  break;
               case 2:
                  mask = 121;
                  break;
               case 3:
                  mask = 96;
                  break;
               case 4:
                  mask = 20;
                  break;
               case 5:
                  mask = 87;
                  break;
               default:
                  mask = 127;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
         }
         out[count++] = new String(chars).intern();
         offset += chunkLength;
         if (offset >= length) {
            return count;
         }
         chunkLength = blob.charAt(offset);
         offset++;
      }
   }
}
