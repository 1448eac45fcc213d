package net;

/** The two halves of a bed. */
public enum Slot implements Named {
    HEAD("head"),
    FOOT("foot");

    private final String name;

    Slot(String name) {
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
