package net;

/**
 * An option of the shader engine that steps through a fixed set of values: its name, the values (as the settings
 * file stores them), a description, the label shown for each value, and the index of the value in use.
 */
public class ModeSetting {
    private final String name;
    private final String[] values;
    private final String description;
    private final String[] labels;
    private int index;

    public ModeSetting(String name, String[] values, String description, String[] labels, int index) {
        this.name = name;
        this.values = values;
        this.description = description;
        this.labels = labels;
        this.index = index;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public int getIndex() {
        return this.index;
    }

    public int getType() {
        return this.index;
    }

    /** Whether the value is one of those this option can take. */
    public boolean matches(String value) {
        for (String candidate : this.values) {
            if (candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Steps to the next value, after the last back to the first. */
    public void next() {
        this.index = (this.index + 1) % this.values.length;
    }

    /** The label of the value in use. */
    public String getDisplayString() {
        return this.labels[this.index];
    }
}
