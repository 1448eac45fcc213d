/*
 * Implements a command that builds a chat component from its arguments and hands it, wrapped with
 * a fixed message key and the sender's settings, to the server's player list.
 * ControlFlags.getInts() decides how the arguments are checked. When it returns null, the first
 * argument must exist and be non-empty. Otherwise the command only requires a non-zero argument
 * count. Tab completion offers the names of online players, and the command and message texts come
 * from a four-entry table decoded in the static initializer.
 */
package net;

import java.util.List;

public class SendCommand extends ArgumentParser
{
    /**
     * Decoded once in the static initializer; every name, usage and message text used by this
     * command is taken from here by index.
     */
    private static final String[] strings;
    
    @Override
    public String getName() {
        return SendCommand.strings[2];
    }
    
    @Override
    public int getLevel() {
        // Permission level a sender needs to run this command.
        return 1;
    }
    
    @Override
    public String getDisplayName(final HostContext context) {
        return SendCommand.strings[1];
    }
    
    @Override
    public void execute(final HostContext context, final String[] args) throws FormattedException {
        final int[] flags = ControlFlags.getInts();
        int length = args.length;
        // Without flags the first argument must be present and non-empty.
        if (flags == null) {
            if (length <= 0) {
                throw new CommandUsageException(SendCommand.strings[0]);
            }
            // length is reused to hold the first argument's character count, so an empty first
            // argument fails the check below just like having no arguments.
            length = args[0].length();
        }
        // With flags, length still holds the argument count, so any argument at all passes this
        // check.
        if (length > 0) {
            // The component is built from all arguments starting at index 0.
            final ChatComponent iChatComponent = buildComponentSelectors(context, args, 0, true);
            MinecraftServer.getServer().getPlayerList().sendGameMode(new AchievementNotification(SendCommand.strings[3], context.getSettings(), iChatComponent));
            if (flags == null) {
                return;
            }
        }
        throw new CommandUsageException(SendCommand.strings[0]);
    }
    
    @Override
    public List<String> tabComplete(final HostContext context, final String[] args, final BlockPos pos) {
        final int[] flags = ControlFlags.getInts();
        // Without flags an empty argument list gets no suggestions, while with flags suggestions
        // are always produced.
        if (flags == null && args.length < 1) {
            return null;
        }
        // Suggestions are online player names filtered against the typed arguments.
        return filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames());
    }
    
    // Decodes the string table from its packed segments.
    static {
        // Four entries are produced across the two packed parts.
        final String[] decoded = new String[4];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first segment length is fixed, and later lengths are read from the character after
        // each segment.
        int segmentLength = 18;
        int offset = -1;
        int cipher = 127;
        boolean secondPart = false;
        while (true) {
            offset++;
            final char[] segment = packed.substring(offset, offset + segmentLength).toCharArray();
            for (int k = 0; k < segment.length; k++) {
                int mask;
                // The position modulo 7 selects a key value that is combined with the current
                // part's cipher for every character.
                switch (k % 7) {
                    case 0: {
                        mask = 95;
                        break;
                    }
                    case 1: {
                        mask = 92;
                        break;
                    }
                    case 2: {
                        mask = 103;
                        break;
                    }
                    case 3: {
                        mask = 15;
                        break;
                    }
                    case 4: {
                        mask = 16;
                        break;
                    }
                    case 5: {
                        mask = 9;
                        break;
                    }
                    default: {
                        mask = 11;
                        break;
                    }
                }
                segment[k] = (char)(segment[k] ^ (cipher ^ mask));
            }
            decoded[index++] = new String(segment).intern();
            offset += segmentLength;
            if (offset < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            // After the first part, decoding restarts on the second part with a three-character
            // first segment and a different cipher, and ends when that part is used up.
            packed = "";
            packedLength = packed.length();
            segmentLength = 3;
            offset = -1;
            cipher = 47;
            secondPart = true;
        }
        strings = decoded;
    }
}
