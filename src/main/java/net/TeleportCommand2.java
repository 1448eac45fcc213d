/*
 * Sets a player's spawn point either to the player's current position or to given coordinates,
 * then reports the player name and the x, y, z used. Arguments are either none (the caller, who
 * must be a player), one (a named player), or four or more (player plus coordinates from index 1).
 * The spawn point is set and reported only when the player's world is non-null. Message texts come
 * from a static array built at class load by decodeChunks.
 */
package net;

import java.util.List;

public class TeleportCommand2 extends ArgumentParser {

   @Override
   public String getName() {
      return messages19[2];
   }

   @Override
   public int getLevel() {
      return 2;
   }

   @Override
   public String getDisplayName(HostContext host) {
      return messages19[3];
   }

   @Override
   public void execute(HostContext host, String[] args) throws FormattedException {
      // Two or three arguments give an incomplete coordinate triple, so they fail with a usage
      // error before any player lookup.
      if (args.length > 1 && args.length < 4) {
         throw new CommandUsageException(messages19[0]);
      } else {
         Player2 player = args.length > 0 ? getPlayer(host, args[0]) : requirePlayer(host);
         BlockPos pos = args.length > 3 ? parsePosition(host, args, 1, true) : player.getPosition();
         // With a null world nothing is changed and no message is sent, yet no error is raised
         // either.
         if (player.world != null) {
            player.setSpawnPoint(pos, true);
            sendMessage(host, this, messages19[1], player.getName(), pos.getX(), pos.getY(), pos.getZ());
         }
      }
   }

   @Override
   public List<String> tabComplete(HostContext host, String[] args, BlockPos pos) {
      // The first argument completes player names, and arguments two to four complete coordinates
      // starting at index 1 from the given position.
      return args.length == 1 ? matchOptions(args, MinecraftServer.getServer().getOnlinePlayerNames()) : (args.length > 1 && args.length <= 4 ? completeCoordinates(args, 1, pos) : null);
   }

   @Override
   public boolean matchesArgs(String[] args, int index) {
      return index == 0;
   }

   private static final String[] messages19;
   static {
      String[] messages = new String[4];
      int count = decodeChunks(messages, 0, "", 25, 38);
      decodeChunks(messages, count, "", 10, 77);
      messages19 = messages;
   }

   // Splits a blob into length-prefixed chunks and XOR-decodes each chunk into the array
   private static int decodeChunks(String[] out, int count, String blob, int chunkLength, int key) {
      int length = blob.length();
      int offset = 0;
      while (true) {
         char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
               case 0:
                  mask = 19;
                  break;
               case 1:
                  mask = 113;
                  break;
               case 2:
                  mask = 114;
                  break;
               case 3:
                  mask = 18;
                  break;
               case 4:
                  mask = 104;
                  break;
               case 5:
                  mask = 33;
                  break;
               default:
                  mask = 96;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
         }
         out[count++] = new String(chars).intern();
         offset += chunkLength;
         // Returning the count lets the static initializer keep filling the same array from the
         // next free slot.
         if (offset >= length) {
            return count;
         }
         // Each chunk after the first is preceded by one char whose value is that chunk's length,
         // so the length is read and the offset moves past it.
         chunkLength = blob.charAt(offset);
         offset++;
      }
   }
}
