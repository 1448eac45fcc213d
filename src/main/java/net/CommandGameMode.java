/*
 * Implements a permission-level-2 command that sets a player's game mode from its first argument
 * and then sends chat feedback. The target is the player named by the second argument, or the
 * caller when there is none. All message keys and option names are read by index from a string
 * table that the static initializer builds once. Most methods branch on whether
 * FormattedException.getCache() returns null, and that changes parsing, tab completion, argument
 * matching and which side effects run.
 */
package net;

import java.util.List;

public class CommandGameMode extends ArgumentParser {

    /**
     * Holds 13 entries, filled by the static initializer and read only through fixed indexes in
     * the methods below.
     */
    private static final String[] STRINGS;

    static {
        String[] table = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u001f';
        int index = -1;
        // Cuts the packed text into chunks and transforms each one in place. The character that
        // follows a chunk gives the length of the next chunk.
        outer:
        while (true) {
            // The first pass uses key 118, and the later pass, entered after stage is set to 0,
            // uses key 57.
            int key = 118;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                final char[] charArray = chunk.toCharArray();
                for (int j = 0; j < charArray.length; ++j) {
                    int mask;
                    switch (j % 7) {
                        case 0: {
                            mask = 127;
                            break;
                        }
                        case 1: {
                            mask = 107;
                            break;
                        }
                        case 2: {
                            mask = 119;
                            break;
                        }
                        case 3: {
                            mask = 12;
                            break;
                        }
                        case 4: {
                            mask = 64;
                            break;
                        }
                        case 5: {
                            mask = 104;
                            break;
                        }
                        default: {
                            mask = 91;
                            break;
                        }
                    }
                    // Each character is XORed with key ^ mask, and the mask repeats every 7
                    // positions; for example, with key 118 at j = 3 the mask is 12, so the
                    // character is XORed with 122.
                    charArray[j] = (char) (charArray[j] ^ (key ^ mask));
                }
                final String intern = new String(charArray).intern();
                // The default stage keeps reading the first packed source. Stage 0 reads the
                // second source and, once it runs out, publishes the table to STRINGS and leaves
                // both loops.
                switch (stage) {
                    case 0: {
                        table[count++] = intern;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            break;
                        }
                        STRINGS = table;
                        break outer;
                    }
                    default: {
                        table[count++] = intern;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            continue outer;
                        }
                        // When the first source is used up, the loop switches to a second source
                        // with its own starting chunk length and resets the index.
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\t';
                        index = -1;
                        break;
                    }
                }
                key = 57;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }

    public CommandGameMode() {
        super();
    }

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public String getName() {
        return CommandGameMode.STRINGS[10];
    }

    @Override
    public String getDisplayName(final HostContext hostContext) {
        return CommandGameMode.STRINGS[2];
    }

    @Override
    public void execute(final HostContext hostContext, final String[] array) throws FormattedException {
        // the shared flag table selects which of the branches below run
        final int[] flags = FormattedException.getCache();
        // With no arguments, a usage error is thrown before any player is looked up.
        if (array.length <= 0) {
            throw new CommandUsageException(CommandGameMode.STRINGS[4]);
        }
        final GameMode gameMode = this.parseGameMode(hostContext, array[0]);
        // A second argument picks the target by name; otherwise the caller itself must resolve to
        // a player.
        final Player player = array.length >= 2 ? this.getPlayer(hostContext, array[1]) : this.requirePlayer(hostContext);
        player.setGameType(gameMode);
        if (flags != null) {
            // Resets the target's fall distance, but only when the flag table is present.
            player.fallDistance = 0.0F;
        }
        // A missing flag table always sends this notification to the target. Otherwise the
        // server's game-rule boolean decides.
        if (flags == null || hostContext.getNetwork().getGameRules().getBoolean(CommandGameMode.STRINGS[12])) {
            player.addChatComponentMessage(new AchievementNotification(CommandGameMode.STRINGS[5]));
        }
        final AchievementNotification notification = new AchievementNotification(CommandGameMode.STRINGS[9] + gameMode.getName());
        // When the target is someone other than the caller, the feedback goes to the caller and
        // names the target; in every other case it goes to the target.
        if (flags != null && player != hostContext) {
            sendMessageAt(hostContext, this, 1, CommandGameMode.STRINGS[0], new Object[] { player.getDisplayName(), notification });
        } else {
            sendMessageAt(player, this, 1, CommandGameMode.STRINGS[1], new Object[] { notification });
        }
    }

    protected GameMode parseGameMode(final HostContext hostContext, final String s) throws FormattedException, CommandSyntaxException {
        final int[] flags = FormattedException.getCache();
        // Without the flag table, only the survival name is recognised: a match gives id 1 and any
        // other input gives id 0.
        if (flags == null) {
            return GameMode.byId(s.equalsIgnoreCase(GameMode.SURVIVAL.getName()) ? 1 : 0);
        }
        if (s.equalsIgnoreCase(GameMode.SURVIVAL.getName()) || s.equalsIgnoreCase("")) {
            return GameMode.SURVIVAL;
        }
        if (s.equalsIgnoreCase(GameMode.CREATIVE.getName()) || s.equalsIgnoreCase("")) {
            return GameMode.CREATIVE;
        }
        if (s.equalsIgnoreCase(GameMode.ADVENTURE.getName()) || s.equalsIgnoreCase("")) {
            return GameMode.ADVENTURE;
        }
        if (s.equalsIgnoreCase(GameMode.SPECTATOR.getName()) || s.equalsIgnoreCase(CommandGameMode.STRINGS[8])) {
            return GameMode.SPECTATOR;
        }
        // Input that matches no name falls back to a number between 0 and values().length - 2;
        // with five constants, the upper bound is 3.
        return GameMode.byId(parseIntRange(s, 0, GameMode.values().length - 2));
    }

    @Override
    public List<String> tabComplete(final HostContext hostContext, final String[] array, final BlockPos blockPos) {
        final int[] flags = FormattedException.getCache();
        // Without the flag table, only the first argument completes, and it completes with player
        // names.
        if (flags == null) {
            if (array.length != 1) {
                return null;
            }
            return this.matchOptions(array, this.getPlayerNames());
        }
        if (array.length == 1) {
            // With the flag table, the first argument completes with four mode options and the
            // second with player names.
            return this.matchOptions(array, new String[] { CommandGameMode.STRINGS[3], CommandGameMode.STRINGS[7], CommandGameMode.STRINGS[6], CommandGameMode.STRINGS[11] });
        }
        if (array.length != 2) {
            return null;
        }
        return this.matchOptions(array, this.getPlayerNames());
    }

    protected String[] getPlayerNames() {
        // Reads the names of online players from the server singleton.
        return MinecraftServer.getServer().getOnlinePlayerNames();
    }

    @Override
    public boolean matchesArgs(final String[] array, final int n) {
        final int[] flags = FormattedException.getCache();
        if (flags != null) {
            return n == 1;
        }
        // Without the flag table, any odd n matches; for example, n = 3 is true and n = 2 is
        // false.
        return (n & 1) != 0;
    }
}
