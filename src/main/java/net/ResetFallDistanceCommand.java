/*
 * Extends the game-mode command to set the server's game mode from the first argument and report
 * it. execute parses the mode with the inherited parseGameMode, applies it in resetFallDistance,
 * then sends a message built from a fixed prefix plus the mode's name. resetFallDistance always
 * sets the server-wide mode; only on a single-player server does it also switch each listed player
 * to that mode and zero their fall distance.
 */
package net;

public class ResetFallDistanceCommand extends CommandGameMode {
   private static final String[] STRINGS;

   static {
      // Decodes the class's encoded string constants, read from two length-prefixed blocks
      String[] strings = new String[5];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 15;
      int pos = -1;
      int key = 70;
      boolean lastBlock = false;
      while(true) {
         // As in the other commands, each pass skips one char before reading a chunk, and two
         // blocks are decoded in turn.
         pos++;
         strings[count++] = decode(data.substring(pos, pos + chunkLength), key);
         pos += chunkLength;
         if(pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         if(lastBlock) {
            break;
         }
         lastBlock = true;
         data = "";
         dataLength = data.length();
         chunkLength = 30;
         pos = -1;
         key = 38;
      }
      STRINGS = strings;
   }

   /**
    * For key 70, index 6 takes the default mask 91, so that char is XORed with 70 ^ 91 = 29.
    */
   private static String decode(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
            case 0:
               mask = 12;
               break;
            case 1:
               mask = 95;
               break;
            case 2:
               mask = 41;
               break;
            case 3:
               mask = 10;
               break;
            case 4:
               mask = 58;
               break;
            case 5:
               mask = 49;
               break;
            default:
               mask = 91;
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
   public String getDisplayName(HostContext sender) {
      return STRINGS[3];
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException {
      // Arguments after the first are ignored.
      if(args.length <= 0) {
         throw new CommandUsageException(STRINGS[1], new Object[0]);
      } else {
         GameMode gameType = this.parseGameMode(sender, args[0]);
         this.resetFallDistance(gameType);
         sendMessage(sender, this, STRINGS[2], new Object[]{new AchievementNotification(STRINGS[4] + gameType.getName())});
      }
   }

   protected void resetFallDistance(GameMode gameType) {
      MinecraftServer server = MinecraftServer.getServer();
      server.setGameMode(gameType);
      // On a server that is not single-player only the server setting changes; connected players
      // keep their mode and fall distance.
      if(server.isSinglePlayer()) {
         for(Player2 player : MinecraftServer.getServer().getPlayerList().getPlayers()) {
            player.setGameType(gameType);
            player.fallDistance = 0.0F;
         }
      }

   }

   private static Exception wrapException(Exception e) {
      return e;
   }
}
