/*
 * Holds the state shared by a sized, switchable element (width, height, enabled flag and an
 * ordered list of Setting children) and saves and restores it as JSON, while subclasses supply
 * update, draw and reset. writeJson writes the dimensions, the flag and each child under its key,
 * packing font settings into one delimited string. readJson maps each key to an action and applies
 * the stored value; for fonts it first registers matching font files from disk, then rebuilds a
 * FontRenderer. A string table built at class load supplies keys and delimiters, and a static
 * array shared by all instances selects between branches.
 */
package net;

import com.google.gson.JsonObject;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public abstract class ConfigNode {

    /**
     * Shared by every instance; whether it is null picks the path taken in writeJson, readJson,
     * findChild and the font scan. The static initializer sets it before any constructor runs.
     */
    private static Entity2[] sharedState;
    /**
     * Eleven entries, indexes 0 to 10, used as JSON keys, as the module lookup name and as field
     * delimiters.
     */
    private static final String[] STRINGS;
    public double width;
    public double height;
    public boolean enabled;
    public String name;
    protected Minecraft context;
    protected Compass manager;
    /**
     * Owned by this node; insertion order is the order of serialization and of the search in
     * findChild.
     */
    private List<Setting> children;

    public ConfigNode(String name, double width, double height) {
        Entity2[] sharedState = ConfigNode.getSharedState();
        this.children = new ArrayList<Setting>();
        // The module found under this name is cast to Compass, so a module of another type throws
        // ClassCastException during construction.
        this.manager = (Compass)ModClient.INSTANCE.getModuleManager().getModule(ConfigNode.STRINGS[9]);
        this.context = Minecraft.getInstance();
        this.name = name;
        this.width = width;
        this.height = height;
        // Each construction that sees a non-null default state swaps in a fresh five-slot array
        // for all nodes.
        if (Entity2.getDefaultState() != null) {
            setSharedState(new Entity2[5]);
        }
    }

    public abstract void update(ScaleCalculator p0);

    public abstract void draw(Event p0);

    public abstract void reset();

    public void writeJson(final JsonObject obj) {
        final Entity2[] array = getSharedState();
        obj.addProperty("", this.width);
        obj.addProperty("", this.height);
        obj.addProperty(ConfigNode.STRINGS[5], Boolean.valueOf(this.enabled));
        this.children.forEach(setting -> {
            // While the shared array is set, only ObjectSetting children take this font branch.
            if (array == null || setting instanceof ObjectSetting) {
                final ObjectSetting fontSetting = (ObjectSetting)setting;
                // Five fields joined by STRINGS[10], in the order readJson reads them by index 0
                // to 4: name, size, style, anti-alias flag, fractional-metrics flag. For example,
                // size 12, style 1, anti-aliased and without fractional metrics gives the name,
                // then 12, 1, true and false.
                obj.addProperty(fontSetting.getKey(), fontSetting.getValue().getFont().getName() + ConfigNode.STRINGS[10] + fontSetting.getValue().getFont().getSize() + ConfigNode.STRINGS[10] + fontSetting.getValue().getFont().getStyle() + ConfigNode.STRINGS[10] + fontSetting.getValue().isAntiAlias() + ConfigNode.STRINGS[10] + fontSetting.getValue().isFractionalMetrics());
                if (array != null) {
                    // Returning here keeps the generic toString write below from adding the font a
                    // second time.
                    return;
                }
            }
            obj.addProperty(setting.getKey(), setting.getValue().toString());
        });
    }

    public void readJson(final JsonObject obj) {
        obj.entrySet().forEach(entry -> {
            final Entity2[] array = getSharedState();
            final String key = entry.getKey();
            final int hash = key.hashCode();
            int n = -1;
            // With no shared array, n takes the raw hash, which falls to the default text branch
            // unless the hash happens to be 0 to 5.
            if (array == null) {
                n = hash;
            } else {
                // Each case label is the hash of an expected key, and the equals check rules out
                // other keys that share that hash.
                switch (hash) {
                    case 120: {
                        if (key.equals("")) {
                            n = 1;
                        }
                        break;
                    }
                    case 121: {
                        if (key.equals("")) {
                            n = 2;
                        }
                        break;
                    }
                    case 2195567: {
                        if (key.equals(ConfigNode.STRINGS[0])) {
                            n = 5;
                        }
                        break;
                    }
                    case 3373707: {
                        if (key.equals(ConfigNode.STRINGS[2])) {
                            n = 0;
                        }
                        break;
                    }
                    case 65290051: {
                        if (key.equals(ConfigNode.STRINGS[1])) {
                            n = 4;
                        }
                        break;
                    }
                    case -1609594047: {
                        if (key.equals(ConfigNode.STRINGS[6])) {
                            n = 3;
                        }
                        break;
                    }
                }
            }
            switch (n) {
                case 0: {
                    // the stored name is not applied
                    break;
                }
                case 1: {
                    // getAsInt drops the fraction of the stored double, so a saved 120.7 comes
                    // back as 120.
                    this.setWidth(entry.getValue().getAsInt());
                    break;
                }
                case 2: {
                    this.setHeight(entry.getValue().getAsInt());
                    break;
                }
                case 3: {
                    this.setEnabled(entry.getValue().getAsBoolean());
                    break;
                }
                case 4: {
                    final Setting child = this.findChild(key);
                    if (child != null) {
                        // A key with no matching child is ignored.
                        child.setValue(entry.getValue().getAsInt());
                    }
                    break;
                }
                case 5: {
                    final Setting child = this.findChild(key);
                    final String asString = entry.getValue().getAsString();
                    final String fontName = asString.split(ConfigNode.STRINGS[4])[0];
                    // Fields are read by position, so a stored value with fewer than five fields
                    // throws out of forEach and stops the remaining entries from loading.
                    final String size = asString.split(ConfigNode.STRINGS[10])[1];
                    final String style = asString.split(ConfigNode.STRINGS[10])[2];
                    final String antiAliased = asString.split(ConfigNode.STRINGS[10])[3];
                    final String fractionalMetrics = asString.split(ConfigNode.STRINGS[10])[4];
                    // If no child matched, this is null; the setValue call that would fail sits
                    // inside the try below, so the exception is swallowed.
                    final ObjectSetting fontSetting = (ObjectSetting)child;
                    final ArrayList<String> list = new ArrayList<String>();
                    // Lowercased so font names can be matched without regard to case; with no
                    // shared array only the first family is collected.
                    for (final String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
                        list.add(family.toLowerCase());
                        if (array == null) {
                            break;
                        }
                    }
                    final StringBuilder sb = new StringBuilder();
                    boolean contains;
                    // registers fonts found on disk that are not installed yet
                    search:
                    while (true) {
                        // The folder path is an environment variable plus a suffix; files match
                        // the wildcard ignoring case, and the null directory filter keeps the
                        // search out of subfolders.
                        for (final File file : FileUtils.listFiles(new File(sb.append(System.getenv(ConfigNode.STRINGS[3])).append(ConfigNode.STRINGS[7]).toString()), new WildcardFileFilter(ConfigNode.STRINGS[8], IOCase.INSENSITIVE), null)) {
                            try {
                                // Type 0 is Font.TRUETYPE_FONT.
                                final Font font = Font.createFont(0, file);
                                contains = list.contains(font.getName().toLowerCase());
                                if (array == null) {
                                    break search;
                                }
                                // Only names not yet known are registered and then recorded, so
                                // the same font found in two files is registered once.
                                if (!contains) {
                                    GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
                                    list.add(font.getName().toLowerCase());
                                }
                            }
                            catch (FontFormatException | IOException ex) {
                                // A file that cannot be read or parsed is reported and skipped,
                                // and the scan goes on.
                                ex.printStackTrace();
                            }
                            if (array == null) {
                                break;
                            }
                        }
                        // Checked after the scan so that fonts registered just now count as
                        // available; the labelled loop runs once, and breaking out early leaves
                        // the result for the last file read.
                        contains = list.contains(fontName.toLowerCase());
                        break;
                    }
                    if (contains) {
                        try {
                            // Style is clamped to the range 0 to 2, so a stored 3 becomes 2; a
                            // number that does not parse is swallowed and leaves the previous font
                            // in place.
                            fontSetting.setValue(new FontRenderer(new Font(fontName, (int)MathUtil.clamp(Integer.parseInt(style), 0.0f, 2.0f), Integer.parseInt(size)), Boolean.parseBoolean(antiAliased), Boolean.parseBoolean(fractionalMetrics)));
                        }
                        catch (Exception ignored) {}
                    }
                    break;
                }
                default: {
                    // a key whose setting is gone is skipped
                    final Setting child = this.findChild(key);
                    if (child != null) {
                        // Any other key is treated as a child setting and given the raw string as
                        // text.
                        child.setText(entry.getValue().getAsString());
                    }
                    break;
                }
            }
        });
    }

    /**
     * Replaces the array for every instance at once.
     */
    public static void setSharedState(final Entity2[] sharedState) {
        ConfigNode.sharedState = sharedState;
    }

    public static Entity2[] getSharedState() {
        return ConfigNode.sharedState;
    }

    public void setWidth(final double width) {
        this.width = width;
    }

    public void setHeight(final double height) {
        this.height = height;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    public String getName() {
        return this.name;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public List<Setting> getChildren() {
        return this.children;
    }

    public void addChild(final Setting... childArray) {
        // Appends in argument order and allows duplicate keys; findChild returns the first match.
        this.children.addAll(Arrays.asList(childArray));
    }

    /**
     * Matches keys ignoring case and returns the first match in list order, or null if none
     * matches; while the shared array is null it returns the first child whatever the key.
     */
    public Setting findChild(final String s) {
        for (final Setting setting : this.children) {
            if (ConfigNode.sharedState == null) {
                return setting;
            }
            if (setting.getKey().equalsIgnoreCase(s)) {
                return setting;
            }
            if (ConfigNode.sharedState == null) {
                return null;
            }
        }
        return null;
    }

    // decodes the string table used by this class
    static {
        // Each decoded chunk fills the next slot, and the result becomes STRINGS.
        final String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 4;
        // Set here so the shared array exists before any constructor or method reads it.
        setSharedState(new Entity2[3]);
        int offset = -1;
        int seed = 102;
        boolean lastBlock = false;
        while (true) {
            // Reads chunkLength characters from the current offset; the character that follows
            // holds the length of the next chunk.
            final char[] chars = data.substring(++offset, offset + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                final int mask;
                switch (j % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 61;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    case 4:
                        mask = 112;
                        break;
                    case 5:
                        mask = 76;
                        break;
                    default:
                        mask = 81;
                        break;
                }
                // Each character is XORed with seed ^ mask, where the mask cycles through seven
                // values by position in the chunk.
                chars[j] = (char) (chars[j] ^ (seed ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // Two blocks are processed, the second with its own seed and first chunk length; the
            // loop ends once the second block is used up.
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 3;
            offset = -1;
            seed = 11;
            lastBlock = true;
        }
        STRINGS = decoded;
    }
}
