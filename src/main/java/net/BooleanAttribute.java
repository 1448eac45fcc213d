package net;

/**
 * Component that stores a single boolean value.
 */
public class BooleanAttribute extends Attribute2 {
    private boolean value;

    /**
     * Constructs an instance with the specified initial value.
     *
     * @param val the value
     */
    public BooleanAttribute(boolean val) {
        this.value = val;
    }

    public boolean getValue() {
        return this.value;
    }
}
