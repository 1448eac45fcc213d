/*
 * Builds a one-line summary of the owner's player list: the player count, a first separator, the
 * maximum count, a second separator, then the players value in its string form. The separators
 * come from a static array that is filled once when the class loads, so every call reuses them.
 */
package net;

import java.util.concurrent.Callable;

class DetailsCallable implements Callable<String> {
    final MinecraftServer owner;
    /**
     * Index 0 follows the player count and index 1 follows the maximum.
     */
    private static final String[] strings;
    
    DetailsCallable(final MinecraftServer owner) {
        this.owner = owner;
    }
    
    @Override
    public String call() {
        return new StringBuilder().append(this.owner.getPlayerList().getPlayerCount()).append(DetailsCallable.strings[0]).append(this.owner.getPlayerList().getMaxPlayers()).append(DetailsCallable.strings[1]).append(this.owner.getPlayerList().getPlayers()).toString();
    }
    
    // Decodes the separator strings.
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String source = "";
        final int sourceLength = "".length();
        // This is the length of the first chunk only; each later chunk length is the character
        // found just after the previous chunk.
        int chunkLength = 3;
        int position = -1;
        while (true) {
            position++;
            final char[] chars = source.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                // The mask repeats every seven characters and is combined with 71 before being
                // XORed into the character.
                switch (index % 7) {
                    case 0:
                        mask = 28;
                        break;
                    case 1:
                        mask = 57;
                        break;
                    case 2:
                        mask = 49;
                        break;
                    case 3:
                        mask = 50;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 72;
                        break;
                    default:
                        mask = 36;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (71 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // Moves past the chunk. If text remains, the character there sets the next length, and
            // the increment at the top of the loop steps over it.
            if ((position += chunkLength) < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}
