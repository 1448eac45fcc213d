package net;

/** What a monster egg block (id 97) looks like: stone, cobblestone or one of the stone bricks, by metadata. */
public enum StoneBlockVariant implements Named {
    STONE(0, "stone"),
    COBBLESTONE(1, "cobblestone", "cobble"),
    STONEBRICK(2, "stone_brick", "brick"),
    MOSSY_STONEBRICK(3, "mossy_brick", "mossybrick"),
    CRACKED_STONEBRICK(4, "cracked_brick", "crackedbrick"),
    CHISELED_STONEBRICK(5, "chiseled_brick", "chiseledbrick");

    private final int meta;
    private final String name;
    private final String unlocalizedName;

    StoneBlockVariant(int meta, String name) {
        this(meta, name, name);
    }

    StoneBlockVariant(int meta, String name, String unlocalizedName) {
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
        return this.name;
    }

    public static StoneBlockVariant byMetadata(int meta) {
        return meta < 0 || meta >= values().length ? STONE : values()[meta];
    }
}
