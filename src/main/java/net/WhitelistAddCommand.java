/*
 * Looks up a player profile by name and passes it to the player list's addOp, then reports success
 * to the sender. execute resolves the name through the server's profile cache and throws a
 * formatted error when no profile is found. Tab completion offers online player names for the
 * first argument. All user-facing text comes from messages26, which the static initializer fills
 * once at class load.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistAddCommand extends ArgumentParser
{
    /**
     * Indexed by position and read by every getter and by execute; class initialization assigns it
     * before any of them can run.
     */
    private static final String[] messages26;
    
    @Override
    public String getName() {
        return WhitelistAddCommand.messages26[2];
    }
    
    @Override
    public int getLevel() {
        return 3;
    }
    
    @Override
    public String getDisplayName(final HostContext sender) {
        return WhitelistAddCommand.messages26[0];
    }
    
    @Override
    public void execute(final HostContext sender, final String[] args) throws FormattedException {
        // Exactly one non-empty argument is required. Zero arguments, two or more, or a single
        // empty string all reach the usage exception below.
        if (args.length == 1 && args[0].length() > 0) {
            final MinecraftServer server = MinecraftServer.getServer();
            // A null result means the cache could not resolve the name, which the else branch
            // turns into an error.
            final GameProfile profile = server.getProfileCache().getProfileByName(args[0]);
            if (profile != null) {
                server.getPlayerList().addOp(profile);
                sendMessage(sender, this, WhitelistAddCommand.messages26[1], args[0]);
            }
            else {
                throw new FormattedException(WhitelistAddCommand.messages26[4], args[0]);
            }
        }
        else {
            throw new CommandUsageException(WhitelistAddCommand.messages26[3]);
        }
    }
    
    @Override
    public List<String> tabComplete(final HostContext sender, final String[] args, final BlockPos pos) {
        // Completes only the first argument and returns null for any other argument count.
        return (args.length == 1) ? filterMatches(args, MinecraftServer.getServer().getPlayerList().getPlayerNames()) : null;
    }
    
    static {
        // Decodes the message table
        final String[] decoded = new String[5];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0013';
        int pos = -1;
        // Each chunk is preceded by one char giving its length. pos moves past the chunk, and the
        // char found there becomes the next chunk's length.
        outer:
        while (true) {
            int seed = 6;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int mode = -1;
            while (true) {
                final int currentMode = mode;
                final char[] chars = chunk.toCharArray();
                final int charCount = chars.length;
                final int currentSeed = seed;
                int j = 0;
                while (true) {
                    if (charCount <= j) {
                        final String value = new String(chars).intern();
                        // Mode -1 marks the first pass. When its input runs out, it resets the
                        // source and starts a second pass in mode 0 with seed 89. Only mode 0
                        // assigns the finished array to messages26.
                        switch (currentMode) {
                            case 0:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(pos);
                                    break;
                                }
                                messages26 = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(pos);
                                    continue outer;
                                }
                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\u0013';
                                pos = -1;
                                break;
                        }
                        seed = 89;
                        pos++;
                        chunk = encoded.substring(pos, pos + chunkLength);
                        mode = 0;
                        break;
                    }
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 32;
                            break;
                        case 1:
                            key = 118;
                            break;
                        case 2:
                            key = 123;
                            break;
                        case 3:
                            key = 8;
                            break;
                        case 4:
                            key = 102;
                            break;
                        case 5:
                            key = 76;
                            break;
                        default:
                            key = 103;
                            break;
                    }
                    // Each char is XORed with the pass seed combined with a key chosen by index
                    // mod 7, so positions 0 and 7 share a key.
                    chars[j] = (char) (chars[j] ^ (currentSeed ^ key));
                    j++;
                }
            }
        }
    }
}
