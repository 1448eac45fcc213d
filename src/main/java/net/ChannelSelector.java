/*
 * Maps a UUID to one of two NamespacedId values, or one of two labels, by the low bit of its
 * hashCode. The static initializer unpacks four strings from two packed sources, and the two
 * NamespacedId values are built from two of them. An odd hash gives alternateValue, built from
 * labels[1], or labels[0]. An even hash gives defaultValue, built from labels[3], or labels[2].
 * All state is static and fixed once the class loads.
 */
package net;

import java.util.UUID;

public class ChannelSelector {
    private static final NamespacedId defaultValue;
    private static final NamespacedId alternateValue;
    private static final String[] labels;

    // Decodes two packed sources, each a run of length-prefixed pieces with its own seed.
    static {
        String[] decoded = new String[4];
        int count = 0;
        String[] sources = {"", ""};
        // Only the first piece's length is listed here. Every later piece is preceded in the data
        // by one char holding its length.
        int[] firstLengths = {4, 7};
        int[] seeds = {44, 86};

        for (int part = 0; part < sources.length; part++) {
            String data = sources[part];
            int pieceLength = firstLengths[part];
            int position = 0;

            while (true) {
                // With a first length of 4, chars 0 to 3 form piece one, char 4 holds n, and piece
                // two spans chars 5 to 4+n.
                char[] chars = data.substring(position, position + pieceLength).toCharArray();

                for (int charIndex = 0; charIndex < chars.length; charIndex++) {
                    int key;
                    switch (charIndex % 7) {
                        case 0:
                            key = 27;
                            break;
                        case 1:
                            key = 15;
                            break;
                        case 2:
                            key = 102;
                            break;
                        case 3:
                            key = 53;
                            break;
                        case 4:
                            key = 61;
                            break;
                        case 5:
                            key = 7;
                            break;
                        default:
                            key = 117;
                            break;
                    }

                    // The key position restarts at zero for each piece and is mixed with the seed
                    // of that piece's source.
                    chars[charIndex] = (char) (chars[charIndex] ^ (seeds[part] ^ key));
                }

                decoded[count++] = new String(chars).intern();
                position += pieceLength;
                // A source ends exactly after its last piece, with no trailing length char.
                if (position >= data.length()) {
                    break;
                }

                pieceLength = data.charAt(position);
                position++;
            }
        }

        labels = decoded;
        // These indices depend on the order of the pieces: the first source fills labels 0 and 1
        // before the second fills 2 and 3.
        defaultValue = new NamespacedId(labels[3]);
        alternateValue = new NamespacedId(labels[1]);
    }

    public static NamespacedId getDefault() {
        return defaultValue;
    }

    public static NamespacedId select(UUID accountConnection) {
        return isOddHash(accountConnection) ? alternateValue : defaultValue;
    }

    public static String selectLabel(UUID accountConnection) {
        return isOddHash(accountConnection) ? labels[0] : labels[2];
    }

    private static boolean isOddHash(UUID accountConnection) {
        // Masking the low bit also works for negative hashes, e.g. -3 & 1 is 1 and -2 & 1 is 0.
        return (accountConnection.hashCode() & 1) == 1;
    }
}
