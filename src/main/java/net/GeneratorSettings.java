/*
 * Holds a Direction-typed kind, a version number, a name and UvRotation options, all fixed at
 * construction.
 */
package net;

public class GeneratorSettings {
    public static final Direction EMPTY;
    public final Direction type;
    public final int version;
    public final String name;
    public final UvRotation options;

    public GeneratorSettings(final Direction type, final int version, final String name, final UvRotation options) {
        this.type = type;
        this.version = version;
        this.name = name;
        this.options = options;
    }

    static {
        // EMPTY is assigned null and, being final, stays null.
        EMPTY = null;
    }
}
