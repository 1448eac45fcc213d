package net;

/**
 * Anything that can report a name string.
 */
public interface Named {
    String getName();
}
