package net;

/** The kinds of the second stone slab: red sandstone only. */
public enum SlabVariant implements Named {
    RED_SANDSTONE(0, "red_sandstone", MapColor.COLOR_15);

    private final int meta;
    private final String name;
    private final MapColor mapColor;

    SlabVariant(int meta, String name, MapColor mapColor) {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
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

    public static SlabVariant byMetadata(int meta) {
        return RED_SANDSTONE;
    }
}
