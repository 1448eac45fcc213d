/*
 * Persists named chat macros as pretty-printed JSON in one file under a given directory, and sends
 * matching macros to chat when a Toggle event arrives. Names are stored lower-cased as map keys,
 * so lookups ignore case. The constructor builds the file path, then loadOrCreate passes the store
 * to the event bus and either writes a fresh file or reads the existing one into entries. The
 * static registry array decides several branches: loadOrCreate, onUpdate, load and findByType take
 * their main paths when it is non-null.
 */
package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    private Map<String, Macro> entries;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private File file;
    private static Entity2[] registry;

    private static final String fileName;

    static {
        // The registry is still null when the class first initialises, so this installs a
        // three-slot array before any constructor runs.
        if (getRegistry() == null) {
            setRegistry(new Entity2[3]);
        }
        String fileName_ = "";
        char[] fileChar = fileName_.toCharArray();
        // each char is XORed with 16 and a key cycling over seven values
        for (int i = 0; i < fileChar.length; i++) {
            int key;
            switch(i % 7) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 123;
                    break;
                case 4:
                    key = 125;
                    break;
                case 5:
                    key = 75;
                    break;
                default:
                    key = 56;
                    break;
            }
            fileChar[i] = (char) (fileChar[i] ^ (16 ^ key));
        }
        // The result is interned and later appended to the base directory in the constructor.
        fileName = new String(fileChar).intern();
    }

    public ConfigStore(File basePath) {
        Entity2[] registry = getRegistry();
        this.entries = new HashMap<>();
        // The path is built by string concatenation with the platform separator.
        this.file = new File(basePath.toString() + File.separator + fileName);
        loadOrCreate();
        if (registry == null) {
            Entity2.setFlags(new String[2]);
        }
    }

    public void loadOrCreate() {
        Entity2[] registry = getRegistry();
        // Passes this store to the event bus before touching the file.
        ModClient.INSTANCE.getEventBus().onStart(this);
        try {
            if (registry != null && !this.file.exists()) {
                // save writes only to a file that exists, so the empty file must be created first;
                // it then receives the current, still empty, map as JSON.
                this.file.createNewFile();
                save();
                return;
            }
            load();
        }
        catch (IOException e) {
            // ignored
        }
    }

    @Dispatch(value = Toggle.class)
    public void onUpdate(Toggle u) {
        Entity2[] registry = getRegistry();
        // Does nothing outside a loaded world or without a player, since sending chat needs a
        // player.
        if (registry != null && Minecraft.getInstance().world == null) {
            return;
        }
        if (Minecraft.getInstance().player == null) {
            return;
        }
        // Sends the value of every macro whose type equals the event level; HashMap order leaves
        // the send order unspecified when several match.
        this.getEntries().values().forEach(entry -> {
            if (entry.getType() == u.getLevel()) {
                Minecraft.getInstance().player.sendChatMessage(entry.getValue());
            }
        });
    }

    public void save() {
        if (this.file.exists()) {
            // Overwrites the whole file with the map as JSON; a missing file skips the write, and
            // any error is swallowed.
            try (PrintWriter writer = new PrintWriter(this.file)) {
                writer.print(gson.toJson(this.getEntries()));
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public void load() {
        Entity2[] registry = getRegistry();
        try (FileReader reader = new FileReader(this.file)) {
            // An empty file parses to null, which is replaced with an empty map; if reading fails
            // the previous map stays. Keys are used as stored, so they must already be lower case
            // for get to find them.
            this.setEntries(gson.fromJson(reader, new EntriesTypeToken(this).getType()));
            if (registry == null || this.getEntries() == null) {
                this.setEntries(new HashMap<>());
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public void remove(String name) {
        this.entries.remove(name.toLowerCase());
    }

    public Macro get(String name) {
        return this.entries.get(name.toLowerCase());
    }

    public Macro findByType(int type) {
        Entity2[] registry = getRegistry();
        for (Macro entry : this.entries.values()) {
            // Returns the first macro with the given type in HashMap iteration order, or null when
            // none has it.
            if (registry != null && entry.getType() != type) continue;
            return entry;
        }
        return null;
    }

    public File getFile() {
        return this.file;
    }

    public void clear() {
        this.entries.clear();
    }

    public void put(String name, int type, String value) {
        // put("Heal", ...) stores under "heal" and replaces any macro whose name differs only in
        // case; the Macro keeps the original spelling.
        this.entries.put(name.toLowerCase(), new Macro(name, type, value));
    }

    public boolean contains(String name) {
        return this.get(name) != null;
    }

    public void setEntries(Map<String, Macro> entries) {
        this.entries = entries;
    }

    public Map<String, Macro> getEntries() {
        return this.entries;
    }

    public static void setRegistry(Entity2[] registry) {
        ConfigStore.registry = registry;
    }

    public static Entity2[] getRegistry() {
        return registry;
    }
}
