package net;

import com.google.common.collect.Iterators;

/** The flowers: dandelion (the yellow flower, id 37) and the kinds of the red flower (id 38), each with its metadata. */
public enum FlowerType implements Named {
    DANDELION(DyeColor.YELLOW, 0, "dandelion"),
    POPPY(DyeColor.RED, 0, "poppy"),
    BLUE_ORCHID(DyeColor.RED, 1, "blue_orchid"),
    ALLIUM(DyeColor.RED, 2, "allium"),
    HOUSTONIA(DyeColor.RED, 3, "houstonia"),
    RED_TULIP(DyeColor.RED, 4, "red_tulip"),
    ORANGE_TULIP(DyeColor.RED, 5, "orange_tulip"),
    WHITE_TULIP(DyeColor.RED, 6, "white_tulip"),
    PINK_TULIP(DyeColor.RED, 7, "pink_tulip"),
    OXEYE_DAISY(DyeColor.RED, 8, "oxeye_daisy");

    private final DyeColor color;
    private final int meta;
    private final String name;

    FlowerType(DyeColor color, int meta, String name) {
        this.color = color;
        this.meta = meta;
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public DyeColor getColor() {
        return this.color;
    }

    /** The flower block of its colour group. */
    public FlowerBlock2 getFlower() {
        return this.color == DyeColor.YELLOW ? Blocks.YELLOW_FLOWER : Blocks.RED_FLOWER;
    }

    public int getMeta() {
        return this.meta;
    }

    /** The flowers of one colour group (yellow or red), in metadata order. */
    public static FlowerType[] valuesFor(DyeColor color) {
        return Iterators.toArray(Iterators.filter(Iterators.forArray(values()), new TargetPredicate2(color)), FlowerType.class);
    }

    public static FlowerType fromMeta(DyeColor color, int meta) {
        FlowerType[] group = valuesFor(color);
        return meta < 0 || meta >= group.length ? group[0] : group[meta];
    }
}
