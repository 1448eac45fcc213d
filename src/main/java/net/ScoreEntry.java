/*
 * Chat text component that shows one entity's score on a named objective. getText reads the score
 * lazily from the scoreboard of world 0 on the running server and caches it as text. Later calls
 * return that cached string while it stays non-empty. copy carries the entity, objective, value,
 * style and siblings. The format strings used for the score and for toString come from a static
 * table built when the class loads.
 */
package net;

public class ScoreEntry extends AbstractComponent {
    private final String entity;
    private final String objective;
    /**
     * An empty string means no value has been resolved yet, and getText queries the scoreboard
     * only in that state.
     */
    private String value = "";

    public ScoreEntry(String entity, String objective) {
        this.entity = entity;
        this.objective = objective;
    }

    public String getEntity() {
        return this.entity;
    }

    public String getObjective() {
        return this.objective;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getText() {
        MinecraftServer server = MinecraftServer.getServer();
        // The lookup runs only when a server exists, is running and nothing is cached, so a value
        // given through setValue is returned unchanged.
        if (server != null && server.isRunning() && TextUtil.isEmptyString(this.value)) {
            Scoreboard scoreboard = server.getWorld(0).getScoreboard();
            ScoreObjective scoreObjective = scoreboard.getObjective(this.objective);
            if (scoreboard.hasScore(this.entity, scoreObjective)) {
                Counter score = scoreboard.getScore(this.entity, scoreObjective);
                this.setValue(String.format(formats[4], score.getCount()));
            } else {
                // With no score for the entity, the cache stays empty and the next call tries
                // again.
                this.value = "";
            }
        }

        return this.value;
    }

    @Override
    public ScoreEntry copy() {
        ScoreEntry newEntry = new ScoreEntry(this.entity, this.objective);
        newEntry.setValue(this.value);
        newEntry.setStyle(this.getStyle().copy());

        for (ChatComponent component : this.getSiblings()) {
            newEntry.appendSibling(component.copy());
        }

        return newEntry;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScoreEntry)) {
            return false;
        } else {
            ScoreEntry scoreComponent = (ScoreEntry) other;
            // The cached value is not compared, so entries with the same entity, objective and
            // base fields are equal even if their resolved text differs.
            return this.entity.equals(scoreComponent.entity) && this.objective.equals(scoreComponent.objective) && super.equals(other);
        }
    }

    private static final String[] formats;

    @Override
    public String toString() {
        // Interleaves the table entries at indices 2, 3, 1 and 0 with the quoted entity, the
        // quoted objective, the children and the style.
        return formats[2] + this.entity + '\'' + formats[3] + this.objective + '\'' + formats[1] + this.children + formats[0] + this.getStyle() + '}';
    }

    static {
        // Two encoded blobs of length-prefixed segments, each XOR-decoded with its own key
        String[] decoded = new String[5];
        int count = 0;
        String[] blobs = {"", ""};
        char[] firstLengths = {8, 11};
        int[] keys = {98, 6};
        int[] mask = {89, 114, 10, 48, 121, 104, 44};

        for (int blob = 0; blob < blobs.length; blob++) {
            String data = blobs[blob];
            int length = firstLengths[blob];
            int pos = -1;

            // Each blob is read as runs. The first run's length comes from firstLengths, and after
            // every run the next char gives the length of the following run.
            while (true) {
                ++pos;
                char[] chars = data.substring(pos, pos + length).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    // The key is XORed with a seven-entry mask chosen by the char's position
                    // within the run.
                    chars[j] = (char) (chars[j] ^ (keys[blob] ^ mask[j % 7]));
                }

                // Runs from both blobs go in order into one five-slot table.
                decoded[count++] = new String(chars).intern();
                // pos now points at the next length char, or at or past the end, which finishes
                // this blob.
                pos += length;
                if (pos >= data.length()) {
                    break;
                }

                length = data.charAt(pos);
            }
        }

        formats = decoded;
    }
}
