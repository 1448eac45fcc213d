package net;

/** How redstone dust meets a side: climbing up the block there, running flat to it, or not at all. */
public enum WireSide implements Named {
    UP("up"),
    SIDE("side"),
    NONE("none");

    private final String name;

    WireSide(String name) {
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
