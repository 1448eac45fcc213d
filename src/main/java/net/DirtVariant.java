package net;

/** The kinds of dirt (id 3): dirt, coarse dirt and podzol, by their metadata. */
public enum DirtVariant implements Named {
    DIRT(0, "dirt", MapColor.COLOR_10),
    COARSE_DIRT(1, "coarse_dirt", MapColor.COLOR_10),
    PODZOL(2, "podzol", MapColor.COLOR_34);

    private final int meta;
    private final String name;
    private final MapColor mapColor;

    DirtVariant(int meta, String name, MapColor mapColor) {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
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

    public MapColor getMapColor() {
        return this.mapColor;
    }

    public static DirtVariant fromMeta(int meta) {
        return meta < 0 || meta >= values().length ? DIRT : values()[meta];
    }
}
