/*
 * Stores the spawn point manager's entry list as pretty-printed JSON in a file under a base
 * directory. The constructor sets the shared file path. load creates the file and writes the
 * current entries when it is absent, and otherwise reads it. read replaces the manager's entries
 * with the parsed list, and save writes them back. IO and parse errors are ignored throughout.
 */
package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class JsonStorage {

    private static final String fileName;

    private static final Gson gson;

    /**
     * Static and shared, so the most recently constructed instance decides the path used by every
     * instance.
     */
    private static File file;

    // Decodes the stored file name
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 81;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 108;
                    break;
                case 3:
                    mask = 3;
                    break;
                case 4:
                    mask = 75;
                    break;
                case 5:
                    mask = 83;
                    break;
                default:
                    mask = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (78 ^ mask));
        }
        fileName = new String(chars).intern();
        gson = new GsonBuilder().setPrettyPrinting().create();
    }

    JsonStorage(final File baseDir) {
        file = new File(baseDir + File.separator + fileName);
    }

    public void load() {
        final int mode = SavedEntry.getMode();
        try {
            // A nonzero mode skips loading and file creation entirely.
            if (mode != 0) {
                return;
            }
            if (!file.exists()) {
                file.createNewFile();
                // save writes only to an existing file, so the file must be created first.
                save();
            } else {
                read();
            }
        } catch (final IOException ignored) {
        }
    }

    public void read() {
        final int mode = SavedEntry.getMode();
        try (FileReader fileReader = new FileReader(file)) {
            // If parsing throws, setEntries is never reached and the manager keeps its previous
            // entries.
            ModClient.INSTANCE.getSpawnPointManager().setEntries(
                    gson.fromJson(fileReader, new ArrayListTypeToken(this).getType()));
            // An empty file makes Gson return null, and here it is replaced with an empty list; a
            // nonzero mode also resets the entries to empty after the parse.
            if (mode != 0 || ModClient.INSTANCE.getSpawnPointManager().getEntries() == null) {
                ModClient.INSTANCE.getSpawnPointManager().setEntries(new ArrayList<>());
            }
        } catch (final Exception ignored) {
        }
    }

    public void save() {
        // A missing file is not created here; the current entries are dropped silently.
        if (file.exists()) {
            try (PrintWriter out = new PrintWriter(file)) {
                out.print(gson.toJson(
                        ModClient.INSTANCE.getSpawnPointManager().getEntries()
                ));
            } catch (final Exception ignored) {
            }
        }
    }

}
