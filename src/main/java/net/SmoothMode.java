package net;

/** The kinds of sandstone (and red sandstone), by their metadata. */
public enum SmoothMode implements Named {
    DEFAULT(0, "sandstone", "default"),
    CHISELED(1, "chiseled_sandstone", "chiseled"),
    SMOOTH(2, "smooth_sandstone", "smooth");

    private static final SmoothMode[] BY_META = new SmoothMode[values().length];
    private final int meta;
    private final String name;
    private final String unlocalizedName;

    SmoothMode(int meta, String name, String unlocalizedName) {
        this.meta = meta;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
    }

    public int getMeta() {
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
        return this.name;
    }

    public static SmoothMode fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length ? BY_META[0] : BY_META[meta];
    }

    static {
        for (SmoothMode variant : values()) {
            BY_META[variant.getMeta()] = variant;
        }
    }
}
