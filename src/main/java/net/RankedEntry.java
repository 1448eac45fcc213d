/*
 * Pairs an EntityQuery with a rank and orders entries by rank descending, breaking ties by the
 * total number of entities the query reports. toString builds its text from two labels set up at
 * class load.
 */
package net;

import com.google.common.collect.ComparisonChain;

class RankedEntry
extends Ranked
implements Comparable<RankedEntry> {
    private static final String[] LABELS;
    protected final EntityQuery container;

    public RankedEntry(EntityQuery container, int rank) {
        super(rank);
        this.container = container;
    }

    @Override
    public int compareTo(RankedEntry other) {
        // other.rank is compared first, so higher ranks sort earlier. With equal ranks the entry
        // with fewer counted entities comes first; for example, two rank-5 entries with counts 3
        // and 7 put the 3 first.
        return ComparisonChain.start().compare(other.rank, this.rank).compare(this.countAll(), other.countAll()).result();
    }

    protected int countAll() {
        // Entities from getAllEntities are added to those from getEntities for each Direction
        // value, so an entity returned by several of these calls is counted each time.
        int population = this.container.getAllEntities().size();
        for (Direction side : Direction.values()) {
            population += this.container.getEntities(side).size();
        }
        return population;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(LABELS[0]).append(this.rank).append(LABELS[1]).append(this.container).append('}').toString();
    }

    // Decodes the label strings, each chunk prefixed by its length
    static {
        String[] labels = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length is held here. After each chunk, the character right after it
        // gives the next chunk's length, and the next ++offset steps past that character; the loop
        // stops once offset reaches the packed length.
        char chunkLength = '\u001b';
        int offset = -1;
        while (true) {
            ++offset;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key = switch (i % 7) {
                    case 0 -> 61;
                    case 1 -> 50;
                    case 2 -> 21;
                    case 3 -> 118;
                    case 4 -> 43;
                    case 5 -> 111;
                    default -> 87;
                };
                // Each character is XOR-ed with 68 combined with a key selected by its index
                // modulo 7, and the index restarts at each chunk.
                chars[i] = (char) (chars[i] ^ (68 ^ key));
            }
            labels[index++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        // toString places LABELS[0] before the rank and LABELS[1] before the container.
        LABELS = labels;
    }
}
