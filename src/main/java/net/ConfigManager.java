package net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the HUD elements that the player placed, by name, and keeps each one in a file of its folder.
 */
public class ConfigManager {
    private final Map<String, ConfigNode> entries = new LinkedHashMap<>();
    private File directory;

    public ConfigManager(final File directory) {
        this.load(directory);
    }

    public Map<String, ConfigNode> getEntries() {
        return this.entries;
    }

    public File getDirectory() {
        return this.directory;
    }

    /**
     * Adds an element and saves it.
     */
    public void add(final ConfigNode node) {
        this.entries.put(node.getName(), node);
        this.save();
    }

    /**
     * Points the manager at a folder, which is made if it is missing.
     */
    public void load(final File directory) {
        this.directory = directory;
        this.directory.mkdirs();
    }

    /**
     * Writes each element into its file, with the class it is made from; the files of removed elements go.
     */
    public void save() {
        final File[] files = this.directory.listFiles();
        if (files != null) {
            for (final File file : files) {
                if (file.getName().endsWith(".json") && !this.entries.containsKey(file.getName().substring(0, file.getName().length() - 5))) {
                    file.delete();
                }
            }
        }
        for (final ConfigNode node : this.entries.values()) {
            final JsonObject object = new JsonObject();
            object.addProperty("type", node.getClass().getName());
            final JsonObject data = new JsonObject();
            node.writeJson(data);
            object.add("data", data);
            try (Writer writer = new FileWriter(new File(this.directory, node.getName() + ".json"))) {
                writer.write(object.toString());
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the elements that are switched on.
     */
    public void render(final ScaleCalculator resolution) {
        for (final ConfigNode node : this.entries.values()) {
            if (node.isEnabled()) {
                node.update(resolution);
            }
        }
    }

    /**
     * Hands the motion event to the elements that are switched on.
     */
    @Dispatch(Event.class)
    public void onMotion(final Event event) {
        for (final ConfigNode node : this.entries.values()) {
            if (node.isEnabled()) {
                node.draw(event);
            }
        }
    }

    /**
     * Lets the elements that are switched on draw their backgrounds into the blur and shadow passes.
     */
    public void reset() {
        for (final ConfigNode node : this.entries.values()) {
            if (node.isEnabled()) {
                node.reset();
            }
        }
    }

    public void saveAll() {
        this.save();
    }

    /**
     * Reads every element file of the folder, making each element from its class.
     */
    public void loadAll() {
        this.entries.clear();
        final File[] files = this.directory.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (final File file : files) {
            final String name = file.getName().substring(0, file.getName().length() - 5);
            try (Reader reader = new FileReader(file)) {
                final JsonObject object = new JsonParser().parse(reader).getAsJsonObject();
                final ConfigNode node = (ConfigNode) Class.forName(object.get("type").getAsString()).getConstructor(String.class).newInstance(name);
                node.readJson(object.getAsJsonObject("data"));
                this.entries.put(name, node);
            } catch (final Exception | LinkageError e) {
                System.err.println("HUD element " + name + " not read: " + e);
            }
        }
    }
}
