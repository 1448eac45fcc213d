/*
 * Contract for named, weighted, toggleable objects that scale values and copy themselves.
 */
package net;

public interface Transformable {
    String getName();
    double scaled(double factor);
    double getWeight();
    boolean isEnabled();
    Transformable copy();
}
