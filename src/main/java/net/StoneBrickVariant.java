package net;

/** The kinds of stone brick, by their metadata. */
public enum StoneBrickVariant implements Named {
    DEFAULT(0, "stonebrick", "default"),
    MOSSY(1, "mossy_stonebrick", "mossy"),
    CRACKED(2, "cracked_stonebrick", "cracked"),
    CHISELED(3, "chiseled_stonebrick", "chiseled");

    private static final StoneBrickVariant[] BY_META = new StoneBrickVariant[values().length];
    private final int meta;
    private final String name;
    private final String unlocalizedName;

    StoneBrickVariant(int meta, String name, String unlocalizedName) {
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

    public static StoneBrickVariant fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length ? BY_META[0] : BY_META[meta];
    }

    static {
        for (StoneBrickVariant variant : values()) {
            BY_META[variant.getMeta()] = variant;
        }
    }
}
