/*
 * Holds a single mutable int, read and replaced through a getter and setter.
 */
package net;

public class IntValue extends Switchable {
    private int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
