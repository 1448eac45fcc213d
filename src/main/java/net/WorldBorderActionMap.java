/*
 * Lookup table from BlockTypeEnum ordinals to case numbers 1 to 6 for six border actions; every
 * other ordinal stays 0. Each store sits in its own try, so a NoSuchFieldError on one constant
 * leaves only that slot at 0. The array is sized from values().length, so any ordinal stays in
 * bounds.
 */
package net;

class WorldBorderActionMap {
    static final int[] ordinalMap = new int[BlockTypeEnum.values().length];

    static {
        try {
            WorldBorderActionMap.ordinalMap[BlockTypeEnum.SET_SIZE.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            WorldBorderActionMap.ordinalMap[BlockTypeEnum.LERP_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError2) {
        }
        try {
            WorldBorderActionMap.ordinalMap[BlockTypeEnum.SET_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError3) {
        }
        try {
            WorldBorderActionMap.ordinalMap[BlockTypeEnum.SET_WARNING_BLOCKS.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError4) {
        }
        try {
            WorldBorderActionMap.ordinalMap[BlockTypeEnum.SET_WARNING_TIME.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError5) {
        }
        try {
            WorldBorderActionMap.ordinalMap[BlockTypeEnum.INITIALIZE.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError6) {
        }
    }
}
