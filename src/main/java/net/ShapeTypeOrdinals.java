package net;

/** The switch table WrapperBlock picks a huge mushroom block's map colour by. */
class ShapeTypeOrdinals {
    static final int[] ordinalMap = new int[ShapeType.values().length];

    static {
        ordinalMap[ShapeType.ALL_INSIDE.ordinal()] = 1;
        ordinalMap[ShapeType.ALL_STEM.ordinal()] = 2;
        ordinalMap[ShapeType.STEM.ordinal()] = 3;
    }
}
