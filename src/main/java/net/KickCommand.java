package net;

import java.util.List;

public class KickCommand extends ArgumentParser
{
   @Override
   public String getName()
   {
      return messages15[1];
   }

   @Override
   public int getLevel()
   {
      return 0;
   }

   @Override
   public String getDisplayName(HostContext sender)
   {
      return messages15[3];
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException
   {
      if (args.length > 0)
      {
         boolean flag = !(sender instanceof Player);

         ChatComponent component = buildComponentSelectors(sender, args, 0, flag);
         MinecraftServer.getServer().getPlayerList().sendGameMode(new AchievementNotification(messages15[2], sender.getSettings(), component));
      }
      else
      {
         throw new CommandUsageException(messages15[0]);
      }
   }

   @Override
   public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
   {
      return filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames());
   }

   private static final String[] messages15;

   // Decodes the message table.
   static
   {
      String[] decoded = new String[4];
      int index = 0;
      String decdata = "";
      int dataLength = "".length();
      char chunkLength = '\u0011';
      int pos = -1;
      outer:
      while (true)
      {
         int key = 75;
         pos++;
         String chunk = decdata.substring(pos, pos + chunkLength);
         int state = -1;

         while (true)
         {
            int mode = state;
            char[] work = chunk.toCharArray();
            int charCount = work.length;
            int k = 0;

            while (true)
            {
               if (charCount <= k)
               {
                  String value = new String(work).intern();

                  switch (mode)
                  {
                     case 0:
                     {
                        decoded[index++] = value;

                        if ((pos += chunkLength) < dataLength)
                        {
                           chunkLength = decdata.charAt(pos);
                           break;
                        }

                        messages15 = decoded;
                        break outer;
                     }

                     default:
                     {
                        decoded[index++] = value;

                        if ((pos += chunkLength) < dataLength)
                        {
                           chunkLength = decdata.charAt(pos);
                           continue outer;
                        }

                        decdata = "";
                        dataLength = "".length();
                        chunkLength = '\u000f';
                        pos = -1;
                        break;
                     }
                  }

                  key = 81;
                  pos++;
                  chunk = decdata.substring(pos, pos + chunkLength);
                  state = 0;
                  break;
               }

               char ch = work[k];
               char mask;
               switch (k % 7)
               {
                  case 0:
                  {
                     mask = 43;
                     break;
                  }
                  case 1:
                  {
                     mask = 93;
                     break;
                  }
                  case 2:
                  {
                     mask = 120;
                     break;
                  }
                  case 3:
                  {
                     mask = 30;
                     break;
                  }
                  case 4:
                  {
                     mask = 60;
                     break;
                  }
                  case 5:
                  {
                     mask = 34;
                     break;
                  }
                  default:
                  {
                     mask = 108;
                  }
               }
               work[k] = (char)(ch ^ key ^ mask);
               k++;
            }
         }
      }
   }
}
