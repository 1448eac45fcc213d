/*
 * Describes a named setting whose values of type V can be checked and formatted.
 */
package net;

public interface ConfigSetting<V> {
    String getName();

    boolean isValid(V value);

    Class<V> getValueType();

    String formatValue(V value);
}
