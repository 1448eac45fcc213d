/*
 * Implements a level-3 command that adds one named player to the server whitelist and
 * tab-completes names of online players not yet on it. execute resolves the single argument
 * through the server's profile cache and passes the GameProfile to the player list. It reports
 * success or an unknown name with entries from a five-string table decoded at class load.
 */
package net;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class CommandWhitelist extends ArgumentParser {
   
   @Override
   public String getName() {
      return messages4[2];
   }
   
   @Override
   public int getLevel() {
      return 3;
   }
   
   @Override
   public String getDisplayName(HostContext sender) {
      return messages4[1];
   }
   
   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException {
      int[] checkFlags = Module.getCheckFlags();
      // With null check flags, length is first the argument count and then the first argument's
      // length, so the test below also rejects an empty name; e.g. args {"Steve"} gives 5 and
      // proceeds, while args {""} gives 0 and ends in the usage exception.
      int length = args.length;
      if (checkFlags == null) {
         if (length != 1)
            throw new CommandUsageException(messages4[0]);
         length = args[0].length();
      }
      if (length > 0) {
         MinecraftServer server = MinecraftServer.getServer();
         GameProfile profile = server.getProfileCache().getProfileByName(args[0]);
         if (checkFlags == null) {
            // An unknown name raises a FormattedException with the name as its format argument,
            // and nothing is added.
            if (profile == null)
               throw new FormattedException(messages4[4], args[0]);
            server.getPlayerList().addToWhitelist(profile);
            sendMessage(sender, this, messages4[3], args[0]);
         }
         // Only this return avoids the usage exception below; with non-null check flags every path
         // ends there.
         if (checkFlags == null)
            return;
      }
      throw new CommandUsageException(messages4[0]);
   }
   
   @Override
   public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
      int[] checkFlags = Module.getCheckFlags();
      if (checkFlags == null && args.length != 1)
         return null;
      // The last argument is the partial name being typed; with null flags it is the only one.
      String prefix = args[args.length - 1];
      List<String> names = Lists.newArrayList();
      GameProfile[] profiles = MinecraftServer.getServer().getOnlineProfiles();
      for (GameProfile profile : profiles) {
         if (checkFlags != null)
            break;
         // Only suggest online players that are not whitelisted yet
         if (!MinecraftServer.getServer().getPlayerList().getWhitelist().contains(profile)) {
            if (startsWithIgnoreCase(prefix, profile.getName()))
               names.add(profile.getName());
         }
      }
      return names;
   }
   
   private static final String[] messages4;
   static {
      // Decodes two packed strings of length-prefixed chunks, each with its own key
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 17;
      int offset = -1;
      // The first source uses chunk length 17 and base key 12. Once it is used up, the loop resets
      // offset, chunk length 19 and base key 31 for a second source and stops after it. Together
      // they must yield at most five strings or the store into decoded overflows.
      int baseKey = 12;
      boolean secondPart = false;
      while (true) {
         offset += 1;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         for (int index = 0; index < chars.length; index += 1) {
            int key;
            switch (index % 7) {
               case 0:  key = 127; break;
               case 1:  key = 94; break;
               case 2:  key = 69; break;
               case 3:  key = 82; break;
               case 4:  key = 109; break;
               case 5:  key = 50; break;
               default:  key = 55; break;
            }
            chars[index] = (char) (chars[index] ^ (baseKey ^ key));
         }
         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }
         if (secondPart)
            break;
         secondPart = true;
         packed = "";
         packedLength = "".length();
         chunkLength = 19;
         offset = -1;
         baseKey = 31;
      }
      messages4 = decoded;
   }
}
