/*
 * Persists a list of spawn points as JSON in a file inside a given directory. Construction fixes
 * the file path and calls load at once. load reads the file through fromJsonObject, or calls save
 * instead when the file is missing or the cached SpawnPoint state is non-zero. Entries are added,
 * looked up and removed in memory only, and save must be called to write changes back. The same
 * cached state also changes how files are created and how entries are matched.
 */
package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class EntryFileStore {
    private ArrayList<SpawnPoint> entries = new ArrayList<>();
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private File file;
    /**
     * Holds the JSON keys and the file name, filled once by the static block below.
     */
    private static final String[] strings;

    static {
        // Decodes the XOR-encoded keys, stored as length-prefixed chunks
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length is fixed here. Each later length is the character just before
        // its chunk, which the increment at the top of the loop steps past.
        char chunkLength = '\t';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 71;
                        break;
                    case 1:
                        key = 26;
                        break;
                    case 2:
                        key = 64;
                        break;
                    case 3:
                        key = 124;
                        break;
                    case 4:
                        key = 97;
                        break;
                    case 5:
                        key = 9;
                        break;
                    default:
                        key = 118;
                        break;
                }
                // Each character's key cycles with its position modulo 7 and is combined with 91
                // before the XOR.
                chars[j] = (char) (chars[j] ^ (91 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    public EntryFileStore(File file) {
        // The file sits in the given directory under a decoded name. Because load runs at once, a
        // new store has already read or created its file.
        this.file = new File(file + File.separator + strings[1]);

        load();
    }


    public void save() {
        int state = SpawnPoint.getCachedState();
        try {
            // With a zero state, the null check and the explicit createNewFile are skipped.
            // PrintWriter creates a missing file itself, and any IOException is swallowed.
            if (state != 0 && file == null) return;
            if (!file.exists() && state != 0) {
                file.createNewFile();
            }
            PrintWriter fw = new PrintWriter(file);
            String json = gson.toJson(toJsonObject());
            fw.write(json);
            fw.close();
        } catch (IOException e) {
            // write errors are ignored
        }
    }

    public void load() {
        int state = SpawnPoint.getCachedState();
        // A missing file is created by saving the current list, which is normally empty at this
        // point.
        if (state != 0 || !file.exists()) {
            save();
            return;
        }
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = jsonParser.parse(new FileReader(file)).getAsJsonObject();
            fromJsonObject(jsonObject);
        } catch (IOException e) {
            // read errors are ignored
        }
    }

    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();

        JsonArray jsonArray = new JsonArray();
        getEntries().forEach(entry -> jsonArray.add(entry.toJson()));

        jsonObject.add(strings[2], jsonArray);

        return jsonObject;
    }

    /**
     * Parsed entries are appended to the existing list without clearing it, so loading twice
     * repeats them. A non-object element throws ClassCastException.
     */
    public void fromJsonObject(JsonObject jsonObject) {
        jsonObject.get(strings[0]).getAsJsonArray().forEach(jsonElement -> {
            JsonObject jsonObject1 = (JsonObject) jsonElement;
            SpawnPoint spawnPoint = new SpawnPoint();
            spawnPoint.fromJson(jsonObject1);
            getEntries().add(spawnPoint);
        });
    }

    /**
     * With state zero, an entry matches on a case-insensitive name plus an exact description.
     * Otherwise it matches on name alone and only the first entry is examined, so a match in
     * second position returns null.
     */
    private SpawnPoint findEntry(String name, String fromString) {
        int state = SpawnPoint.getCachedState();
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            SpawnPoint entry = (SpawnPoint) iterator.next();
            boolean matches = entry.getName().equalsIgnoreCase(name);
            if (state == 0 && matches) {
                matches = entry.getDescription().equals(fromString);
            }
            if (matches) {
                return entry;
            }
            if (state != 0) {
                break;
            }
        }
        return null;
    }

    void setEntries(ArrayList<SpawnPoint> entries) {
        this.entries = entries;
    }

    public ArrayList<SpawnPoint> getEntries() {
        return this.entries;
    }

    /**
     * No duplicate check is made, so the same name may be added twice.
     */
    public void addEntry(String name, double x, double y, double z, String description, int dimension) {
        this.entries.add(new SpawnPoint(name, x, y, z, description, dimension));
    }

    /**
     * Only the first matching entry is removed.
     */
    public void removeEntry(String name, String description) {
        SpawnPoint entry = this.findEntry(name, description);
        if (entry != null) {
            this.entries.remove(entry);
        }
    }

    public boolean hasEntry(String name, String description) {
        return this.findEntry(name, description) != null;
    }
}
