package net;

/** The switch table SpecialLabelProvider picks the quartz block's model by. */
class BlockVariantMap {
    static final int[] ordinalMap = new int[BlockVariant.values().length];

    static {
        ordinalMap[BlockVariant.DEFAULT.ordinal()] = 1;
        ordinalMap[BlockVariant.CHISELED.ordinal()] = 2;
        ordinalMap[BlockVariant.LINES_Y.ordinal()] = 3;
        ordinalMap[BlockVariant.LINES_X.ordinal()] = 4;
        ordinalMap[BlockVariant.LINES_Z.ordinal()] = 5;
    }
}
