/*
 * Reports a world's seed to the sender. canUse lets anyone run it on a single-player server and
 * otherwise uses the inherited permission check. execute takes the sender's own world if the
 * sender is a Player and world 0 otherwise, then sends messages16[0] with the seed as a Long. The
 * static block fills messages16 in one pass.
 */
package net;

public class TimeCommand extends ArgumentParser
{
   @Override
   public boolean canUse(HostContext sender)
   {
      // In single-player mode the inherited permission level is never consulted.
      return MinecraftServer.getServer().isSinglePlayer() ? true : super.canUse(sender);
   }

   @Override
   public String getName()
   {
      return messages16[2];
   }

   @Override
   public int getLevel()
   {
      return 2;
   }

   @Override
   public String getDisplayName(HostContext sender)
   {
      return messages16[1];
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException
   {
      // Senders that are not players, such as the server itself, always get world 0.
      World world = (sender instanceof Player ? ((Player)sender).world : MinecraftServer.getServer().getWorld(0));
      sender.setSettings(new AchievementNotification(messages16[0], Long.valueOf(world.getSeed())));
   }

   private static final String[] messages16;

   // Decodes the message table.
   static
   {
      String[] decoded = new String[3];
      int index = 0;
      String decdata = "";
      int dataLength = "".length();
      char chunkLength = '\u0015';
      int pos = -1;
      outer:
      while (true)
      {
         pos++;
         // Each chunk's length comes from the character just before it, except the first, which is
         // the constant 21.
         char[] work = decdata.substring(pos, pos + chunkLength).toCharArray();
         int charCount = work.length;
         int key = 53;
         int k = 0;

         while (true)
         {
            if (charCount <= k)
            {
               String value = new String(work).intern();

               decoded[index++] = value;

               if ((pos += chunkLength) < dataLength)
               {
                  chunkLength = decdata.charAt(pos);
                  break;
               }

               messages16 = decoded;
               break outer;
            }

            char ch = work[k];
            char mask;
            // Masks cycle every seven characters and are XORed with the single key 53; at k = 0
            // the mask 113 gives 53 ^ 113 = 68.
            switch (k % 7)
            {
               case 0:
               {
                  mask = 113;
                  break;
               }
               case 1:
               {
                  mask = 90;
                  break;
               }
               case 2:
               {
                  mask = 51;
                  break;
               }
               case 3:
               {
                  mask = 48;
                  break;
               }
               case 4:
               {
                  mask = 7;
                  break;
               }
               case 5:
               {
                  mask = 106;
                  break;
               }
               default:
               {
                  mask = 41;
               }
            }
            work[k] = (char)(ch ^ key ^ mask);
            k++;
         }
      }
   }
}
