package net;

/** The kinds of double plant, by their metadata. */
public enum PlantType implements Named {
    SUNFLOWER(0, "sunflower"),
    SYRINGA(1, "syringa"),
    GRASS(2, "double_grass", "grass"),
    FERN(3, "double_fern", "fern"),
    ROSE(4, "double_rose", "rose"),
    PAEONIA(5, "paeonia");

    private static final PlantType[] BY_META = new PlantType[values().length];
    private final int meta;
    private final String name;
    private final String unlocalizedName;

    PlantType(int meta, String name) {
        this(meta, name, name);
    }

    PlantType(int meta, String name, String unlocalizedName) {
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

    public static PlantType byMeta(int meta) {
        return meta < 0 || meta >= BY_META.length ? SUNFLOWER : BY_META[meta];
    }

    static {
        for (PlantType type : values()) {
            BY_META[type.getMeta()] = type;
        }
    }
}
