package net;

/** On which side a door's hinge sits. */
public enum HingePosition implements Named {
    LEFT("left"),
    RIGHT("right");

    private final String name;

    HingePosition(String name) {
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
