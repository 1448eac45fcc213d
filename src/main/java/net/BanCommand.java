/*
 * Implements a server command that bans a player by name and kicks them if online. execute
 * resolves the name through the server's profile cache, builds a ban entry from that profile, the
 * sender's world name and an optional reason joined from the later arguments, and adds it to the
 * banned-player list. It then disconnects a matching online player and reports success. canUse
 * hides the command while that list is disabled.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.List;

public class BanCommand extends ArgumentParser {
   private static final String[] STRINGS;

   static {
      // Decodes the class's encoded string constants, read from two length-prefixed blocks
      String[] strings = new String[6];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 3;
      // pos starts at -1 because each pass adds one before reading, so the first chunk begins at
      // index 0; after a chunk, pos lands on the char that holds the next chunk's length.
      int pos = -1;
      int key = 51;
      boolean lastBlock = false;
      while(true) {
         pos++;
         strings[count++] = decode(data.substring(pos, pos + chunkLength), key);
         pos += chunkLength;
         if(pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         // After the first block runs out, the loop restarts once on the second block with its own
         // first length and key, then stops after that block.
         if(lastBlock) {
            break;
         }
         lastBlock = true;
         data = "";
         dataLength = data.length();
         chunkLength = 19;
         pos = -1;
         key = 64;
      }
      STRINGS = strings;
   }

   /**
    * Each char is XORed with key ^ mask, where mask cycles through seven values by position; for
    * key 51, index 9 gives 9 % 7 = 2, mask 52, so the char is XORed with 51 ^ 52 = 7.
    */
   private static String decode(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
            case 0:
               mask = 66;
               break;
            case 1:
               mask = 82;
               break;
            case 2:
               mask = 52;
               break;
            case 3:
               mask = 40;
               break;
            case 4:
               mask = 6;
               break;
            case 5:
               mask = 26;
               break;
            default:
               mask = 123;
               break;
         }
         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   @Override
   public String getName() {
      return STRINGS[0];
   }

   @Override
   public int getLevel() {
      return 3;
   }

   @Override
   public String getDisplayName(HostContext sender) {
      return STRINGS[1];
   }

   @Override
   public boolean canUse(HostContext sender) {
      return MinecraftServer.getServer().getPlayerList().getBannedPlayers().isEnabled() && super.canUse(sender);
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException {
      if(args.length >= 1 && args[0].length() > 0) {
         MinecraftServer server = MinecraftServer.getServer();
         // A name the cache cannot resolve fails here; a missing or empty first argument fails
         // with the usage error below.
         GameProfile gameprofile = server.getProfileCache().getProfileByName(args[0]);
         if(gameprofile == null) {
            throw new FormattedException(STRINGS[4], new Object[]{args[0]});
         } else {
            String s = null;
            if(args.length >= 2) {
               s = buildComponent(sender, args, 1).getUnformattedText();
            }

            ProfileEntry2 profileEntry = new ProfileEntry2(gameprofile, (Date)null, sender.getWorldName(), (Date)null, s);
            server.getPlayerList().getBannedPlayers().add(profileEntry);
            // The ban is stored before this lookup, so offline players are banned too and simply
            // get no disconnect.
            Player2 player = server.getPlayerList().getPlayerByName(args[0]);
            if(player != null) {
               player.connection.disconnect(STRINGS[2]);
            }

            sendMessage(sender, this, STRINGS[5], new Object[]{args[0]});
         }
      } else {
         throw new CommandUsageException(STRINGS[3], new Object[0]);
      }
   }

   @Override
   public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
      return args.length >= 1?filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames()):null;
   }

   private static Exception wrapException(Exception e) {
      return e;
   }
}
