package net;

public enum DyeColor implements Named {
    WHITE(0, "white", MapColor.COLOR_8),
    ORANGE(1, "orange", MapColor.COLOR_15),
    MAGENTA(2, "magenta", MapColor.COLOR_16),
    LIGHT_BLUE(3, "light_blue", MapColor.COLOR_17),
    YELLOW(4, "yellow", MapColor.COLOR_18),
    LIME(5, "lime", MapColor.COLOR_19),
    PINK(6, "pink", MapColor.COLOR_20),
    GRAY(7, "gray", MapColor.COLOR_21),
    SILVER(8, "silver", MapColor.COLOR_22),
    CYAN(9, "cyan", MapColor.COLOR_23),
    PURPLE(10, "purple", MapColor.COLOR_24),
    BLUE(11, "blue", MapColor.COLOR_25),
    BROWN(12, "brown", MapColor.COLOR_26),
    GREEN(13, "green", MapColor.COLOR_27),
    RED(14, "red", MapColor.COLOR_28),
    BLACK(15, "black", MapColor.COLOR_29);

    private static final DyeColor[] BY_META = new DyeColor[values().length];
    private static final DyeColor[] BY_DYE_DAMAGE = new DyeColor[values().length];
    private final int meta;
    private final String name;
    private final MapColor mapColor;

    DyeColor(int meta, String name, MapColor mapColor) {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
    }

    /** The colour the block shows on maps. */
    public MapColor getMapColor() {
        return this.mapColor;
    }

    /** The block metadata (wool, carpet, stained glass and clay) of this colour. */
    public int getMetadata() {
        return this.meta;
    }

    /** The item damage of the dye of this colour, which counts the other way round. */
    public int getDyeDamage() {
        return 15 - this.meta;
    }

    public int getDyeMetadata() {
        return this.getDyeDamage();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static DyeColor byMetadata(int meta) {
        return BY_META[meta < 0 || meta >= BY_META.length ? 0 : meta];
    }

    public static DyeColor byDyeDamage(int damage) {
        return BY_DYE_DAMAGE[damage < 0 || damage >= BY_DYE_DAMAGE.length ? 0 : damage];
    }

    static {
        for (DyeColor color : values()) {
            BY_META[color.getMetadata()] = color;
            BY_DYE_DAMAGE[color.getDyeDamage()] = color;
        }
    }
}
