/*
 * Boolean option gated by a parent setting: the flag sits in the inherited value field, and
 * getValue, matchesDefault and getObjectValue report false when a parent exists whose value text
 * differs from this option's description. The display name is kept apart from the key given to the
 * parent class.
 */
package net;

public class ConfigOption extends Setting {
    private String name;
    private static int[] cache;

    static {
        if (getCache() != null) {
            setCache(new int[1]);
        }
    }

    public ConfigOption(String key, String fromString, Boolean value) {
        super(key, value);
        this.name = fromString;
    }

    /**
     * Uses the same string as both key and name.
     */
    public ConfigOption(String fromString, Boolean value) {
        super(fromString, value);
        this.name = fromString;
    }

    public ConfigOption(String key, String fromString, Boolean value, Setting parent, String description) {
        super(key, value, parent, description);
        this.name = fromString;
    }

    public ConfigOption(String fromString, Boolean value, Setting parent, String description) {
        super(fromString, value, parent, description);
        this.name = fromString;
    }

    /**
     * Parses text through the case-insensitive lookup; text it does not recognise leaves the
     * current value unchanged.
     */
    @Override
    public void setText(String toString) {
        CaseInsensitiveFlagCache.lookup(toString).ifPresent(parsed -> {
            this.value = parsed;
        });
    }

    public Boolean getValue() {
        int[] cache = getCache();
        Object result = getParent();
        // The parent check applies only while the static cache is unset; e.g. parent text "Fast"
        // against description "fast" matches, so the stored flag is returned.
        if (cache == null) {
            if (result != null) {
                result = getParent().valueString();
                // Disabled while the parent's value differs from this option's description
                if (!((String) result).equalsIgnoreCase(getDescription())) {
                    return false;
                }
            }
            result = this.value;
        }
        return (Boolean) result;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Unboxes the stored value, so a null value throws NullPointerException.
     */
    public void toggle() {
        this.value = !(Boolean) this.value;
    }

    public boolean matchesDefault() {
        int[] cache = getCache();
        Object result = getParent();
        if (cache == null) {
            if (result != null) {
                if (!getParent().valueString().equalsIgnoreCase(getDescription())) {
                    return false;
                }
            }
            result = this.value;
        }
        return (Boolean) result;
    }

    /**
     * Returns the raw flag, ignoring the parent check that getValue applies.
     */
    public boolean isEnabled() {
        return (Boolean) this.value;
    }

    public void setEnabled(boolean enabled) {
        this.value = enabled;
    }

    @Override
    public Object getObjectValue() {
        return this.getValue();
    }

    public static void setCache(int[] cache) {
        ConfigOption.cache = cache;
    }

    public static int[] getCache() {
        return cache;
    }
}
