/*
 * Holds a named map of string values and a separate set of tags. merge copies another instance's
 * values over this one's but not its tags, and applyAll pushes stored values into any option whose
 * title matches a key.
 */
package net;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TaggedProperties {
    private String name = null;
    private Map<String, String> values = new HashMap<>();
    private Set<String> tags = new HashSet<>();

    public TaggedProperties(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void put(String key, String value) {
        this.values.put(key, value);
    }

    public void merge(TaggedProperties other) {
        if (other == null) {
            return;
        }
        // Keys already present are overwritten by other's values; a null other leaves this object
        // unchanged.
        this.values.putAll(other.values);
    }

    public void applyAll(CyclingOption[] options) {
        for (CyclingOption setting : options) {
            String value = this.values.get(setting.getTitle());
            // Options with no stored value keep their current selection.
            if (value == null) {
                continue;
            }
            setting.selectOption(value);
        }
    }

    public String[] keys() {
        return this.values.keySet().toArray(new String[this.values.size()]);
    }

    public String get(String key) {
        return this.values.get(key);
    }

    public void addTag(String tag) {
        this.tags.add(tag);
    }

    public Collection<String> getTags() {
        // Returns a new set, so changes to it do not affect this object's tags.
        return new HashSet<>(this.tags);
    }

    public void addTags(Collection<String> tags) {
        this.tags.addAll(tags);
    }

    public boolean hasTag(String tag) {
        return this.tags.contains(tag);
    }
}
