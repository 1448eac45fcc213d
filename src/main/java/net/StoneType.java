package net;

/** The kinds of stone slab, by their metadata. */
public enum StoneType implements Named {
    STONE(0, MapColor.COLOR_11, "stone"),
    SAND(1, MapColor.COLOR_2, "sandstone", "sand"),
    WOOD(2, MapColor.COLOR_13, "wood_old", "wood"),
    COBBLESTONE(3, MapColor.COLOR_11, "cobblestone", "cobble"),
    BRICK(4, MapColor.COLOR_28, "brick"),
    SMOOTHBRICK(5, MapColor.COLOR_11, "stone_brick", "smoothStoneBrick"),
    NETHERBRICK(6, MapColor.COLOR_35, "nether_brick", "netherBrick"),
    QUARTZ(7, MapColor.COLOR_14, "quartz");

    private static final StoneType[] BY_META = new StoneType[values().length];
    private final int meta;
    private final MapColor mapColor;
    private final String name;
    private final String unlocalizedName;

    StoneType(int meta, MapColor mapColor, String name) {
        this(meta, mapColor, name, name);
    }

    StoneType(int meta, MapColor mapColor, String name, String unlocalizedName) {
        this.meta = meta;
        this.mapColor = mapColor;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
    }

    public int getMeta() {
        return this.meta;
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static StoneType byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length ? STONE : BY_META[meta];
    }

    static {
        for (StoneType type : values()) {
            BY_META[type.getMeta()] = type;
        }
    }
}
