/*
 * Lets a command sender grant or take away achievements for a player, either one entry or every
 * entry at once. execute reads the action from the first argument, an entry id from the second and
 * an optional player name from the third. Granting one achievement first unlocks its still-locked
 * parent chain from the top down. Revoking one achievement also revokes the filtered achievements
 * that descend from it. tabComplete offers the action words, then entry ids, then online player
 * names, and every message and option word comes from the string table built in the static block.
 */
package net;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.List;

public class CommandScoreboardTeam extends ArgumentParser
{
    /**
     * Filled once by the static block and never changed afterwards; each name, message key and
     * option word below is looked up here by index.
     */
    private static final String[] strings;

    static
    {
        // Decodes the string table: two encoded blocks of length-prefixed chunks, each XORed with its own key
        final String[] array = new String[14];
        int n = 0;
        String s = "";
        int length = "".length();
        char chunk = '%';
        int x = -1;
        int key = 54;
        boolean second = false;
        while (true)
        {
            ++x;
            // x was incremented just before this line, which skips the length character; the chunk
            // is the next chunk characters after it.
            final char[] chars = s.substring(x, x + chunk).toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                final int salt;
                switch (i % 7)
                {
                    case 0:
                    {
                        salt = 91;
                        break;
                    }
                    case 1:
                    {
                        salt = 84;
                        break;
                    }
                    case 2:
                    {
                        salt = 59;
                        break;
                    }
                    case 3:
                    {
                        salt = 122;
                        break;
                    }
                    case 4:
                    {
                        salt = 75;
                        break;
                    }
                    case 5:
                    {
                        salt = 82;
                        break;
                    }
                    default:
                    {
                        salt = 53;
                        break;
                    }
                }
                // The key is mixed with a salt that cycles every seven positions, so equal
                // characters at different positions decode differently.
                chars[i] = (char)(chars[i] ^ (key ^ salt));
            }
            array[n++] = new String(chars).intern();
            // When data remains after this chunk, the character at x gives the length of the next
            // chunk.
            if ((x += chunk) < length)
            {
                chunk = s.charAt(x);
                continue;
            }
            if (second)
            {
                break;
            }
            // After the first block, the state is reset for the second block with its own key, and
            // the second flag makes the loop end after that block.
            s = "";
            length = "".length();
            chunk = '\u001a';
            x = -1;
            key = 103;
            second = true;
        }
        strings = array;
    }
    
    @Override
    public String getName() {
        return CommandScoreboardTeam.strings[11];
    }
    
    @Override
    public int getLevel() {
        return 2;
    }
    
    @Override
    public String getDisplayName(final HostContext hostContext) {
        // 0x5E ^ 0x59 is 7, so this returns strings[7].
        return CommandScoreboardTeam.strings[0x5E ^ 0x59];
    }
    
    @Override
    public void execute(final HostContext hostContext, final String[] array) throws FormattedException {
        if (array.length < "  ".length()) {
            // 0x35 ^ 0x39 is 12, so the usage message is strings[12].
            throw new CommandUsageException(CommandScoreboardTeam.strings[0x35 ^ 0x39]);
        }
        final Achievement entry = EntryRegistry.findEntry(array[" ".length()]);
        // A failed lookup is accepted only for an empty id, which then selects the every-entry
        // branch below.
        if (entry == null && !array[" ".length()].equals("")) {
            throw new FormattedException(CommandScoreboardTeam.strings["  ".length()], array[" ".length()]);
        }
        final Player2 player2;
        // A third argument names the target; otherwise the target comes from requirePlayer with
        // the sender's context.
        if (array.length >= "   ".length()) {
            player2 = this.getPlayer(hostContext, array["  ".length()]);
        }
        else {
            player2 = this.requirePlayer(hostContext);
        }
        final boolean b = array[0].equalsIgnoreCase(CommandScoreboardTeam.strings[4]);
        final boolean b2 = array[0].equalsIgnoreCase(CommandScoreboardTeam.strings[6]);
        // An action that matches neither word, ignoring case, returns without doing anything or
        // sending a message.
        if (!b) {
            if (!b2) {
                return;
            }
        }
        if (entry == null) {
            if (b) {
                for (final Object next : Achievements.achievementList) {
                    player2.unlock((AchievementType)next);
                }
                sendMessage(hostContext, this, CommandScoreboardTeam.strings[13], player2.getDisplayName());
            }
            else if (b2) {
                // Revoking walks the list in reverse order, the opposite of the grant loop above.
                for (final Object next : Lists.reverse(Achievements.achievementList)) {
                    player2.revoke((AchievementType)next);
                }
                sendMessage(hostContext, this, CommandScoreboardTeam.strings[8], player2.getDisplayName());
            }
        }
        else {
            if (entry instanceof AchievementType) {
                AchievementType achievementType2 = (AchievementType)entry;
                if (b) {
                    if (player2.getStats().hasValue(achievementType2)) {
                        throw new FormattedException(CommandScoreboardTeam.strings[5], player2.getDisplayName(), entry.createChatComponent());
                    }
                    // Collect the parents that are still locked, nearest first
                    final List arrayList = Lists.newArrayList();
                    // The walk stops at the first parent the player already holds, or at the root.
                    // For C whose parent is B, whose parent is A, with none held, the list is [B,
                    // A].
                    while (achievementType2.parent != null) {
                        if (player2.getStats().hasValue(achievementType2.parent)) {
                            break;
                        }
                        arrayList.add(achievementType2.parent);
                        achievementType2 = achievementType2.parent;
                    }
                    // Reversing unlocks the topmost parent first. In the example above that is A,
                    // then B, and C itself is unlocked at the end of execute.
                    for (final Object next2 : Lists.reverse(arrayList)) {
                        player2.unlock((AchievementType)next2);
                    }
                }
                else if (b2) {
                    if (!player2.getStats().hasValue(achievementType2)) {
                        throw new FormattedException(CommandScoreboardTeam.strings[10], player2.getDisplayName(), entry.createChatComponent());
                    }
                    // list2 is a separate copy so that entries can be removed from it while list
                    // is being iterated.
                    final List list = Lists.newArrayList(Iterators.filter(Achievements.achievementList.iterator(), new OtherEntityFilter(this, player2, entry)));
                    final List list2 = Lists.newArrayList(list);
                    // Keep only the achievements that have the revoked one among their parents
                    for (final Object next3 : list) {
                        achievementType2 = (AchievementType)next3;
                        boolean b3 = false;
                        // The walk includes next3 itself, so the revoked entry counts as its own
                        // descendant.
                        while (achievementType2 != null) {
                            if (achievementType2 == entry) {
                                b3 = true;
                            }
                            achievementType2 = achievementType2.parent;
                        }
                        if (!b3) {
                            AchievementType achievementType5 = (AchievementType)next3;
                            while (achievementType5 != null) {
                                list2.remove(next3);
                                achievementType5 = achievementType5.parent;
                            }
                        }
                    }
                    // Only achievements whose parent chain reaches the revoked entry are still in
                    // list2; the entry itself is revoked after this block.
                    for (final Object next4 : list2) {
                        player2.revoke((AchievementType)next4);
                    }
                }
            }
            // For entries that are not an AchievementType, only this final unlock or revoke step
            // runs.
            if (b) {
                player2.unlock(entry);
                sendMessage(hostContext, this, CommandScoreboardTeam.strings[0], player2.getDisplayName(), entry.createChatComponent());
            }
            else if (b2) {
                player2.revoke(entry);
                // The arguments are the component first and then the player name, the reverse of
                // the grant message.
                sendMessage(hostContext, this, CommandScoreboardTeam.strings["   ".length()], entry.createChatComponent(), player2.getDisplayName());
            }
        }
    }
    
    @Override
    public List<String> tabComplete(final HostContext hostContext, final String[] array, final BlockPos blockPos) {
        // One argument suggests the two action words, two suggest every registered entry id, and
        // three suggest online player names; any other count returns null.
        if (array.length == " ".length()) {
            return this.matchOptions(array, new String[] { CommandScoreboardTeam.strings[1], CommandScoreboardTeam.strings[9] });
        }
        if (array.length == "  ".length()) {
            final List<String> list = Lists.newArrayList();
            for (final Achievement achievement : EntryRegistry.allEntries) {
                list.add(achievement.id);
            }
            return filterMatches(array, list);
        }
        if (array.length != "   ".length()) {
            return null;
        }
        return this.matchOptions(array, MinecraftServer.getServer().getOnlinePlayerNames());
    }
    
    @Override
    public boolean matchesArgs(final String[] array, final int n) {
        // Only index 2, the player argument in execute, is reported.
        return n == "  ".length();
    }
}
