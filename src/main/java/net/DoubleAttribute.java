package net;

/**
 * Component that stores a single double precision value.
 */
public class DoubleAttribute extends Attribute2 {
    public double value;
    /**
     * Constructs an instance with the specified initial value.
     *
     * @param val the value
     */
    public DoubleAttribute(double val) {
        value = val;
    }
}
