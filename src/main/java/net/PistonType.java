package net;

/** The two kinds of piston head: a plain one and a sticky one that pulls the block back. */
public enum PistonType implements Named {
    DEFAULT("normal"),
    STICKY("sticky");

    private final String name;

    PistonType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
