/*
 * Bans a network address through the banned-IP list: canUse opens the command only while that list
 * reports enabled, and execute checks the arguments and builds an optional reason from them. If
 * the first argument matches namePattern it is banned as given; otherwise it is looked up as an
 * online player's name and that player's address is banned. banPlayer adds the entry, disconnects
 * the players that getPlayersByLocale returns for the address and reports what happened. The
 * static block fills messages14 and then compiles namePattern from it, so every message and the
 * pattern depend on that block finishing.
 */
package net;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayerNameCommand extends ArgumentParser
{
   @Override
   public String getName()
   {
      return messages14[7];
   }

   @Override
   public int getLevel()
   {
      return 3;
   }

   @Override
   public boolean canUse(HostContext sender)
   {
      // The && short-circuits, so while the banned-IP list is disabled the command is refused and
      // super.canUse is never asked.
      return MinecraftServer.getServer().getPlayerList().getBannedIps().isEnabled() && super.canUse(sender);
   }

   @Override
   public String getDisplayName(HostContext sender)
   {
      return messages14[2];
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException
   {
      // A missing argument or a one-character first argument (for example "a") ends with the usage
      // message instead of a ban.
      if (args.length < 1 || args[0].length() <= 1)
      {
         throw new CommandUsageException(messages14[4]);
      }
      else
      {
         ChatComponent component = null;

         // A reason exists only when there are two or more arguments; it is built from index 1
         // onward, so args[0] is never part of it.
         if (args.length >= 2)
         {
            component = buildComponent(sender, args, 1);
         }

         Matcher matcher = namePattern.matcher(args[0]);

         if (matcher.matches())
         {
            this.banPlayer(sender, args[0], component == null ? null : component.getUnformattedText());
         }
         else
         {
            // This branch runs only when the first argument does not match namePattern; a null
            // result means no online player has that name.
            Player2 player = MinecraftServer.getServer().getPlayerList().getPlayerByName(args[0]);

            if (player == null)
            {
               throw new PlayerNotFoundException(messages14[3]);
            }

            this.banPlayer(sender, player.getPlayerIP(), component == null ? null : component.getUnformattedText());
         }
      }
   }

   @Override
   public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
   {
      // Only the first argument position is completed; later positions return null.
      return args.length == 1 ? filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames()) : null;
   }

   protected void banPlayer(HostContext sender, String username, String reason)
   {
      // Both Date arguments are null, and the entry records the sender's getWorldName() value and
      // the reason, which may be null.
      BanEntry entry = new BanEntry(username, (Date)null, sender.getWorldName(), (Date)null, reason);
      // The entry is added before any player is disconnected, so the ban is recorded even when the
      // list below is empty.
      MinecraftServer.getServer().getPlayerList().getBannedIps().add(entry);
      List<Player2> list = MinecraftServer.getServer().getPlayerList().getPlayersByLocale(username);
      // The array matches the list size, and i fills it in iteration order, so each disconnected
      // player's name takes exactly one slot.
      String[] astring = new String[list.size()];
      int i = 0;

      for (Player2 entityplayermp : list)
      {
         entityplayermp.connection.disconnect(messages14[0]);
         astring[i++] = entityplayermp.getName();
      }

      // With no matching players the message carries only the address; otherwise it also carries
      // the joined names.
      if (list.isEmpty())
      {
         sendMessage(sender, this, messages14[6], new Object[] {username});
      }
      else
      {
         sendMessage(sender, this, messages14[5], new Object[] {username, joinObjects(astring)});
      }
   }

   public static final Pattern namePattern;

   private static final String[] messages14;

   // Decodes the message table and compiles the pattern from one of its entries.
   static
   {
      String[] decoded = new String[8];
      int index = 0;
      String decdata = "";
      int dataLength = "".length();
      char chunkLength = '\u0018';
      int pos = -1;
      outer:
      while (true)
      {
         // First pass: the key is 68 and the mode is -1, which sends finished entries to the
         // default branch below.
         int key = 68;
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
               // A chunk is done once every character is transformed; the next chunk's length is
               // read from the character just after it, and pos++ skips that length character.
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

                        messages14 = decoded;
                        // The pattern is compiled only here, after the table is complete, because
                        // it reads entry 1.
                        namePattern = Pattern.compile(messages14[1]);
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
                        chunkLength = '\u0016';
                        pos = -1;
                        break;
                     }
                  }

                  // Second pass: the data is reset with chunk length 22, and the key changes to 15
                  // with mode 0, so the loop ends when this data runs out.
                  key = 15;
                  pos++;
                  chunk = decdata.substring(pos, pos + chunkLength);
                  state = 0;
                  break;
               }

               char ch = work[k];
               char mask;
               // Each character is XORed with the key and one of seven masks chosen by k % 7; for
               // example, with key 68 at k = 9, 9 % 7 = 2 gives mask 90, and 68 ^ 90 = 30 is the
               // combined value applied.
               switch (k % 7)
               {
                  case 0:
                  {
                     mask = 4;
                     break;
                  }
                  case 1:
                  {
                     mask = 120;
                     break;
                  }
                  case 2:
                  {
                     mask = 90;
                     break;
                  }
                  case 3:
                  {
                     mask = 51;
                     break;
                  }
                  case 4:
                  {
                     mask = 120;
                     break;
                  }
                  case 5:
                  {
                     mask = 64;
                     break;
                  }
                  default:
                  {
                     mask = 5;
                  }
               }
               work[k] = (char)(ch ^ key ^ mask);
               k++;
            }
         }
      }
   }
}
