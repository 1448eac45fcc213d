package net;

public enum DyeColor implements Named {
    WHITE(0, "white"),
    ORANGE(1, "orange"),
    MAGENTA(2, "magenta"),
    LIGHT_BLUE(3, "light_blue"),
    YELLOW(4, "yellow"),
    LIME(5, "lime"),
    PINK(6, "pink"),
    GRAY(7, "gray"),
    SILVER(8, "silver"),
    CYAN(9, "cyan"),
    PURPLE(10, "purple"),
    BLUE(11, "blue"),
    BROWN(12, "brown"),
    GREEN(13, "green"),
    RED(14, "red"),
    BLACK(15, "black");

    private static final DyeColor[] BY_META = new DyeColor[values().length];
    private static final DyeColor[] BY_DYE_DAMAGE = new DyeColor[values().length];
    private final int meta;
    private final String name;

    DyeColor(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    /** The block metadata (wool, carpet, stained glass and clay) of this colour. */
    public int getMetadata() {
        return this.meta;
    }

    /** The item damage of the dye of this colour, which counts the other way round. */
    public int getDyeDamage() {
        return 15 - this.meta;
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
