package net;

/** The comparator's modes: pass the back signal on where the side is not stronger, or subtract the side. */
public enum ComparatorMode implements Named {
    COMPARE("compare"),
    SUBTRACT("subtract");

    private final String name;

    ComparatorMode(String name) {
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
