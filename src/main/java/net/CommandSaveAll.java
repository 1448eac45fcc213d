/*
 * Implements a server command that saves every loaded chunk. execute asks the running
 * MinecraftServer to save all chunks. When the check flags from Module are null and the server has
 * a save handler, it first sends the sender a message. The command's name, display name and that
 * message all come from a table the static block fills once at class load.
 */
package net;

public class CommandSaveAll extends ArgumentParser {
   
   @Override
   public String getName() {
      return messages3[1];
   }
   
   @Override
   public String getDisplayName(HostContext sender) {
      return messages3[0];
   }
   
   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException {
      // A null result selects the path that may message the sender, while the chunk save below
      // runs either way.
      int[] checkFlags = Module.getCheckFlags();
      MinecraftServer server = MinecraftServer.getServer();
      if (checkFlags == null) {
         if (server.saveHandler != null)
            sendMessage(sender, this, messages3[2]);
         server = MinecraftServer.getServer();
      }
      server.saveAllChunks();
   }
   
   private static final String[] messages3;
   static {
      // Decodes the length-prefixed chunks of the packed string
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk is 19 chars long; each later chunk's length is the char just after the
      // previous chunk, which the offset += 1 at the loop top then skips.
      char chunkLength = 19;
      int offset = -1;
      while (true) {
         offset += 1;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         for (int index = 0; index < chars.length; index += 1) {
            int key;
            switch (index % 7) {
               case 0:  key = 102; break;
               case 1:  key = 42; break;
               case 2:  key = 18; break;
               case 3:  key = 102; break;
               case 4:  key = 48; break;
               case 5:  key = 18; break;
               default:  key = 77; break;
            }
            // Each char is XORed with 8 ^ key, where key cycles through seven values by index % 7,
            // so the cycle restarts with every chunk.
            chars[index] = (char) (chars[index] ^ (8 ^ key));
         }
         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) >= packedLength)
            break;
         chunkLength = packed.charAt(offset);
      }
      messages3 = decoded;
   }
}
