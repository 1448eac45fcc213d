/*
 * Implements a server command that changes the game difficulty. execute requires at least one
 * argument and turns the first one into a Difficulty2 through parseDifficulty. It then applies
 * that difficulty to the running server and reports the change to the sender using the
 * difficulty's key. Command names, usage text and messages come from a string table that the
 * static initializer fills once and that the methods read by fixed index. Both parseDifficulty and
 * tabComplete call FormattedException.getCache() and take a different path when it returns null.
 */
package net;

import java.util.List;

public class DifficultyCommand extends ArgumentParser
{
    /**
     * Filled once by the static initializer; the command name, usage text, messages and difficulty
     * names are all read from here by index.
     */
    private static final String[] strings;
    
    @Override
    public String getName() {
        return DifficultyCommand.strings[3];
    }
    
    @Override
    public int getLevel() {
        // Permission level a sender needs to run this command.
        return 2;
    }
    
    @Override
    public String getDisplayName(final HostContext context) {
        return DifficultyCommand.strings[4];
    }
    
    @Override
    public void execute(final HostContext context, final String[] args) throws FormattedException {
        // An empty argument list fails with the usage text before any parsing is attempted.
        if (args.length <= 0) {
            throw new CommandUsageException(DifficultyCommand.strings[0]);
        }
        // Only args[0] is read, so any extra arguments are ignored.
        final Difficulty2 enumdifficulty = this.parseDifficulty(args[0]);
        MinecraftServer.getServer().setDifficulty(enumdifficulty);
        // The confirmation carries the new difficulty's key, so the message names the level that
        // was set.
        sendMessage(context, this, DifficultyCommand.strings[5], new AchievementNotification(enumdifficulty.getKey()));
    }
    
    protected Difficulty2 parseDifficulty(final String input) throws FormattedException, CommandSyntaxException {
        final int[] flags = FormattedException.getCache();
        // Without flags only the first name is compared and its result used as the id.
        if (flags == null) {
            return Difficulty2.byId(input.equalsIgnoreCase(DifficultyCommand.strings[9]) ? 1 : 0);
        }
        // With the cache present, the four names are tried in order and the first case-insensitive
        // match returns its fixed constant.
        if (input.equalsIgnoreCase(DifficultyCommand.strings[9]) || input.equalsIgnoreCase("")) {
            return Difficulty2.PEACEFUL;
        }
        if (input.equalsIgnoreCase(DifficultyCommand.strings[8]) || input.equalsIgnoreCase("")) {
            return Difficulty2.EASY;
        }
        if (input.equalsIgnoreCase(DifficultyCommand.strings[10]) || input.equalsIgnoreCase("")) {
            return Difficulty2.NORMAL;
        }
        if (input.equalsIgnoreCase(DifficultyCommand.strings[1]) || input.equalsIgnoreCase("")) {
            return Difficulty2.HARD;
        }
        // Input that matches no name is taken as a numeric id limited to 0 through 3, so "2" gives
        // byId(2).
        return Difficulty2.byId(parseIntRange(input, 0, 3));
    }
    
    @Override
    public List<String> tabComplete(final HostContext context, final String[] args, final BlockPos pos) {
        final int[] flags = FormattedException.getCache();
        // With the cache present, suggestions are offered only for the first argument and every
        // other position returns null.
        if (flags != null && args.length != 1) {
            return null;
        }
        // filterMatches narrows these four difficulty names against what has been typed.
        return filterMatches(args, new String[] { DifficultyCommand.strings[2], DifficultyCommand.strings[11], DifficultyCommand.strings[6], DifficultyCommand.strings[7] });
    }
    
    // Decodes the string table from its packed segments.
    static {
        // Twelve entries are produced, one per decoded segment across both packed parts.
        final String[] decoded = new String[12];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        // Only the first segment's length is fixed here, and each later length is read from the
        // character that follows the previous segment.
        int segmentLength = 25;
        int offset = -1;
        int cipher = 7;
        boolean secondPart = false;
        while (true) {
            offset++;
            // The offset is pre-incremented so each segment starts one character past its length
            // marker.
            final char[] segment = packed.substring(offset, offset + segmentLength).toCharArray();
            for (int k = 0; k < segment.length; k++) {
                int mask;
                // The position within the segment modulo 7 selects one of seven key values, which
                // are combined with the part's cipher.
                switch (k % 7) {
                    case 0: {
                        mask = 10;
                        break;
                    }
                    case 1: {
                        mask = 53;
                        break;
                    }
                    case 2: {
                        mask = 5;
                        break;
                    }
                    case 3: {
                        mask = 60;
                        break;
                    }
                    case 4: {
                        mask = 15;
                        break;
                    }
                    case 5: {
                        mask = 4;
                        break;
                    }
                    default: {
                        mask = 61;
                        break;
                    }
                }
                segment[k] = (char)(segment[k] ^ (cipher ^ mask));
            }
            decoded[index++] = new String(segment).intern();
            offset += segmentLength;
            // While packed data remains, the character at the new offset gives the next segment's
            // length.
            if (offset < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            // The first part is used up, so decoding switches to the second part with its own
            // first length and cipher and stops once that part ends as well.
            packed = "";
            packedLength = packed.length();
            segmentLength = 6;
            offset = -1;
            cipher = 54;
            secondPart = true;
        }
        strings = decoded;
    }
}
