package net;

/** The kinds of tall grass (id 31): a dead shrub, grass and fern, by their metadata. */
public enum DirtType implements Named {
    DEAD_BUSH(0, "dead_bush"),
    GRASS(1, "tall_grass"),
    FERN(2, "fern");

    private final int meta;
    private final String name;

    DirtType(int meta, String name) {
        this.meta = meta;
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

    public int getMeta() {
        return this.meta;
    }

    public static DirtType fromMeta(int meta) {
        return meta < 0 || meta >= values().length ? DEAD_BUSH : values()[meta];
    }
}
