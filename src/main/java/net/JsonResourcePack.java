/*
 * Wraps an optional JSON stream as a resource pack whose attachments are parsed from one JSON
 * object. The identity values (name, location, content stream) are fixed at construction. The JSON
 * stream is read at most once, on the first getAttachment call, and is closed after parsing. Each
 * lookup first checks resourceCache and otherwise asks the JsonTypeRegistry to read the named
 * section from the parsed object. Equality and hashing depend only on name and location.
 */
package net;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class JsonResourcePack implements ResourcePack {
    private final Map<String, JsonModel> resourceCache = Maps.newHashMap();
    private final String name;
    private final NamespacedId location;
    /**
     * Returned as-is by openStream, so every caller shares this one stream object and its read
     * position.
     */
    private final InputStream stream;
    private final InputStream jsonStream;
    private final JsonTypeRegistry loader;
    /**
     * Set before parsing so a failed parse is not retried; json then stays null for every later
     * lookup.
     */
    private boolean jsonLoaded;
    private JsonObject json;

    public JsonResourcePack(String name, NamespacedId location, InputStream stream, InputStream jsonStream,
                            JsonTypeRegistry loader) {
        this.name = name;
        this.location = location;
        this.stream = stream;
        this.jsonStream = jsonStream;
        this.loader = loader;
    }

    @Override
    public NamespacedId getSource() {
        return this.location;
    }

    @Override
    public InputStream openStream() {
        return this.stream;
    }

    @Override
    public boolean isReadable() {
        // A pack built with a null JSON stream never yields attachments; getAttachment returns
        // null for it.
        return this.jsonStream != null;
    }

    @Override
    public <T extends JsonModel> T getAttachment(String s) {
        if (!this.isReadable()) {
            return null;
        } else {
            // The flag check means a parse failure, which escapes through the finally block,
            // leaves json null and later calls skip straight to the registry.
            if (this.json == null && !this.jsonLoaded) {
                this.jsonLoaded = true;
                BufferedReader reader = null;

                try {
                    reader = new BufferedReader(new InputStreamReader(this.jsonStream));
                    this.json = (new JsonParser()).parse(reader).getAsJsonObject();
                } finally {
                    IOUtils.closeQuietly(reader);
                }
            }

            JsonModel model = this.resourceCache.get(s);
            if (model == null) {
                model = this.loader.readObject(s, this.json);
            }

            // Unchecked cast: a wrong T surfaces as a ClassCastException at the caller's
            // assignment, not here.
            return (T) model;
        }
    }

    @Override
    public String getPath() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof JsonResourcePack)) {
            return false;
        } else {
            JsonResourcePack other = (JsonResourcePack) o;
            // Null-safe comparison: two packs with null locations count as equal on that field.
            if (this.location == null) {
                if (other.location != null) {
                    return false;
                }
            } else if (!this.location.equals(other.location)) {
                return false;
            }

            if (this.name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!this.name.equals(other.name)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.name == null ? 0 : this.name.hashCode();
        // Combines the same two fields equals compares, so equal packs always share a hash code.
        hash = 31 * hash + (this.location == null ? 0 : this.location.hashCode());
        return hash;
    }
}
