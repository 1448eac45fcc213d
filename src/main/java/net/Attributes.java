/*
 * Holds a fixed key, an optional value and a lazily created map of extra string attributes that
 * toJson serializes with Gson. put checks each entry against count and length limits before
 * storing it. Messages and toString labels come from a string table built by the static
 * initializer, which also creates the Gson instance and clears the class-wide disabled flag.
 */
package net;

import com.google.common.base.Objects;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.util.Map;

public class Attributes {

    private final String key;
    private String value;

    /**
     * Stays null until the first put while the class is enabled.
     */
    private Map<String, String> attributes;
    private static final Gson gson;
    public Attributes(String key, String value) {
        this.key = key;
        this.value = value;
    }
    public Attributes(String key) {
        this(key, null);
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getValue() {
        // Example: with key "id" and no value set, this returns "id" while enabled.
        if (isEnabled() && value == null)
            return key;
        return value;
    }
    public void put(String key, String value) {
        boolean enabled = isEnabled();
        if (enabled && attributes == null)
            attributes = Maps.newHashMap();
        // The size check runs before the insert, so a map holding 50 entries still accepts one
        // more and a map holding 51 rejects the next put.
        if(attributes.size() > 50)
            throw new IllegalArgumentException(strings[0]);
        if (enabled) {
            if(key == null)
                throw new IllegalArgumentException(strings[6]);
            // Keys and values may be up to 255 characters, and 256 throws; a null key or value
            // also throws.
            if(key.length() > 255)
                throw new IllegalArgumentException(strings[7]);
            if(value == null)
                throw new IllegalArgumentException(strings[5]);
            if(value.length() > 255)
                throw new IllegalArgumentException(strings[1]);
            attributes.put(key, value);
        }
        if (Entity2.getCache() == null)
            return;
        setDisabled(!enabled);
    }
    public String toJson() {
        if (isEnabled() && attributes == null)
            return null;
        // An empty map yields null rather than an empty JSON object.
        if(!attributes.isEmpty())
            return gson.toJson(attributes);
        return null;
    }
    public String getKey() {
        return key;
    }
    @Override
    public String toString() {
        return Objects.toStringHelper(this).add(strings[4], key)
                .add(strings[2], value).add(strings[3], toJson()).toString();
    }
    public static void setDisabled(boolean disabled)
    {
        Attributes.disabled = disabled;
    }
    public static boolean isDisabled()
    {
        return disabled;
    }
    public static boolean isEnabled()
    {
        return !isDisabled();
    }
    // Decodes the packed string table, which is stored in two parts
    static
    {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        setDisabled(false);
        char chunkLength = '0';
        int index = -1;
        int seed = 28;
        boolean secondPart = false;
        // Each pass takes a chunk whose length is the character just before it and XORs every
        // character with the seed combined with a key that cycles every seven positions. When the
        // first part runs out, the loop restarts on the second part with a new seed, and after
        // that part it stores the table and creates Gson.
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 109;
                        break;
                    case 1:
                        key = 127;
                        break;
                    case 2:
                        key = 29;
                        break;
                    case 3:
                        key = 117;
                        break;
                    case 4:
                        key = 119;
                        break;
                    case 5:
                        key = 20;
                        break;
                    default:
                        key = 82;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            if (secondPart) {
                strings = decoded;
                gson = new Gson();
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '$';
            index = -1;
            seed = 61;
            secondPart = true;
        }
    }

    private static boolean disabled;
    private static final String[] strings;
}
