package net;

/** The ten shapes a rail can lie in, by their metadata. */
public enum RailDirection implements Named {
    NORTH_SOUTH(0, "north_south"),
    EAST_WEST(1, "east_west"),
    ASCENDING_EAST(2, "ascending_east"),
    ASCENDING_WEST(3, "ascending_west"),
    ASCENDING_NORTH(4, "ascending_north"),
    ASCENDING_SOUTH(5, "ascending_south"),
    SOUTH_EAST(6, "south_east"),
    SOUTH_WEST(7, "south_west"),
    NORTH_WEST(8, "north_west"),
    NORTH_EAST(9, "north_east");

    private static final RailDirection[] BY_META = new RailDirection[values().length];
    private final int meta;
    private final String name;

    RailDirection(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() {
        return this.meta;
    }

    public boolean isAscending() {
        return this == ASCENDING_NORTH || this == ASCENDING_EAST || this == ASCENDING_SOUTH || this == ASCENDING_WEST;
    }

    public static RailDirection fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length ? NORTH_SOUTH : BY_META[meta];
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    static {
        for (RailDirection direction : values()) {
            BY_META[direction.getMeta()] = direction;
        }
    }
}
