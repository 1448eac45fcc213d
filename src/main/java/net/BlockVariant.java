package net;

/** The kinds of the quartz block: plain, chiseled, and the pillar along each axis. */
public enum BlockVariant implements Named {
    DEFAULT(0, "default", "default"),
    CHISELED(1, "chiseled", "chiseled"),
    LINES_Y(2, "lines_y", "lines"),
    LINES_X(3, "lines_x", "lines"),
    LINES_Z(4, "lines_z", "lines");

    private static final BlockVariant[] BY_META = new BlockVariant[values().length];
    private final int meta;
    private final String name;
    private final String unlocalizedName;

    BlockVariant(int meta, String name, String unlocalizedName) {
        this.meta = meta;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
    }

    public int getMetadata() {
        return this.meta;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.unlocalizedName;
    }

    public static BlockVariant byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length ? DEFAULT : BY_META[meta];
    }

    static {
        for (BlockVariant variant : values()) {
            BY_META[variant.getMetadata()] = variant;
        }
    }
}
