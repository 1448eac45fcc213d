package net;

/** The kinds of the stone block (id 1), by their metadata. */
public enum StoneVariant2 implements Named {
    STONE(0, MapColor.COLOR_11, "stone"),
    GRANITE(1, MapColor.COLOR_10, "granite"),
    GRANITE_SMOOTH(2, MapColor.COLOR_10, "smooth_granite"),
    DIORITE(3, MapColor.COLOR_14, "diorite"),
    DIORITE_SMOOTH(4, MapColor.COLOR_14, "smooth_diorite"),
    ANDESITE(5, MapColor.COLOR_11, "andesite"),
    ANDESITE_SMOOTH(6, MapColor.COLOR_11, "smooth_andesite");

    private static final StoneVariant2[] BY_META = new StoneVariant2[values().length];
    private final int meta;
    private final MapColor mapColor;
    private final String name;

    StoneVariant2(int meta, MapColor mapColor, String name) {
        this.meta = meta;
        this.mapColor = mapColor;
        this.name = name;
    }

    public int getMetadata() {
        return this.meta;
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static StoneVariant2 byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length ? STONE : BY_META[meta];
    }

    static {
        for (StoneVariant2 variant : values()) {
            BY_META[variant.getMetadata()] = variant;
        }
    }
}
