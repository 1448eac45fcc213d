package net;

/** Which half of a door a block is. */
public enum DoorHalf implements Named {
    UPPER("upper"),
    LOWER("lower");

    private final String name;

    DoorHalf(String name) {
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
