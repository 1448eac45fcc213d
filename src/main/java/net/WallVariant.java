package net;

/** The kinds of cobblestone wall: plain and mossy. */
public enum WallVariant implements Named {
    NORMAL(0, "cobblestone"),
    MOSSY(1, "mossy_cobblestone");

    private final int meta;
    private final String name;

    WallVariant(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() {
        return this.meta;
    }

    public static WallVariant fromMeta(int meta) {
        for (WallVariant value : values()) {
            if (value.meta == meta) {
                return value;
            }
        }
        return values()[0];
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
