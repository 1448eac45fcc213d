/*
 * Console-style command that sets or adds to the calling player's score on a dummy scoreboard
 * objective, then locks that score. execute resolves the player from the sender or from its server
 * info, and checks the objective, the number, an existing score and the lock before changing
 * anything. tabComplete offers dummy objective names for the first argument and two fixed
 * operation words for the second. All user-facing text comes from the messages31 table built by
 * the static initializer.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class CommandScore extends ArgumentParser {
   private static final String[] messages31;

   @Override
   public String getName() {
      return messages31[5];
   }

   @Override
   public int getLevel() {
      return 0;
   }

   @Override
   public String getDisplayName(HostContext sender) {
      return messages31[11];
   }

   @Override
   public void execute(HostContext sender, String[] args) throws FormattedException {
      // Expects objective name, operation and number, in that order; any further arguments are
      // ignored.
      if (args.length < 3) {
         throw new CommandUsageException(messages31[7]);
      } else {
         Player2 player;
         if (sender instanceof Player2) {
            player = (Player2)sender;
         } else {
            // A sender that is not itself a Player2 is accepted only if the entity it reports is
            // one.
            Entity2 entity = sender.getServerInfo();
            if (!(entity instanceof Player2)) {
               throw new FormattedException(messages31[4]);
            }

            player = (Player2)entity;
         }

         Scoreboard board = MinecraftServer.getServer().getWorld(0).getScoreboard();
         ScoreObjective objective = board.getObjective(args[0]);
         // A missing objective and one with any criteria other than DUMMY fail with the same
         // message.
         if (objective != null && objective.getDescriptor() == ScoreCriteria.DUMMY) {
            // The number is parsed before the score lookup, so a bad number fails even when the
            // player has no score.
            int value = this.parseInt(args[2]);
            // The player must already have a score; this command never creates one.
            if (!board.hasScore(player.getName(), objective)) {
               throw new FormattedException(messages31[8], args[0]);
            }

            Counter counter = board.getScore(player.getName(), objective);
            if (counter.isLocked()) {
               throw new FormattedException(messages31[0], args[0]);
            } else {
               // args[1] must match one of two table entries exactly: the first overwrites the
               // count and the second adds the value. Anything else fails before the lock is set.
               if (messages31[1].equals(args[1])) {
                  counter.setCount(value);
               } else {
                  if (!messages31[6].equals(args[1])) {
                     throw new FormattedException(messages31[2], args[1]);
                  }

                  counter.increase(value);
               }

               // After one successful change the counter is locked, so a repeat call on the same
               // score fails at the isLocked check above.
               counter.setLocked(true);
               // Feedback is sent only to players in creative mode; the change itself happens
               // either way.
               if (player.interactionManager.isCreative()) {
                  sendMessage(sender, this, messages31[12], new Object[]{args[0], args[1], args[2]});
               }

            }
         } else {
            throw new FormattedException(messages31[9], args[0]);
         }
      }
   }

   @Override
   public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
      if (args.length == 1) {
         Scoreboard board = MinecraftServer.getServer().getWorld(0).getScoreboard();
         List<String> names = Lists.newArrayList();

         for (ScoreObjective objective : board.getObjectives()) {
            if (objective.getDescriptor() == ScoreCriteria.DUMMY) {
               names.add(objective.getName());
            }
         }

         return matchOptions(args, names.toArray(new String[names.size()]));
      } else {
         // Offers the same two operation words that execute accepts; there are no suggestions from
         // the third argument on.
         return args.length == 2 ? matchOptions(args, new String[]{messages31[10], messages31[3]}) : null;
      }
   }

   static {
      // Decodes the message table from two packed, length-prefixed parts.
      String[] decoded = new String[13];
      int count = 0;
      String[] packed = {"", ""};
      char[] firstLengths = {'\u0019', '\u0016'};
      int[] keys = {68, 78};

      // Both parts write into one decoded array, so the second part's entries follow the first
      // part's. Each part has its own first chunk length and its own key.
      for (int part = 0; part < packed.length; ++part) {
         String source = packed[part];
         int sourceLength = source.length();
         char chunkLength = firstLengths[part];
         int pos = -1;

         while(true) {
            ++pos;
            char[] chars = source.substring(pos, pos + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; ++j) {
               int mask;
               switch(j % 7) {
               case 0:
                  mask = 52;
                  break;
               case 1:
                  mask = 72;
                  break;
               case 2:
                  mask = 57;
                  break;
               case 3:
                  mask = 34;
                  break;
               case 4:
                  mask = 61;
                  break;
               case 5:
                  mask = 60;
                  break;
               default:
                  mask = 23;
               }

               chars[j] = (char)(chars[j] ^ (keys[part] ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= sourceLength) {
               break;
            }

            chunkLength = source.charAt(pos);
         }
      }

      messages31 = decoded;
   }
}
