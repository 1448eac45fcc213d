package net;

/**
 * Switch map for {@link LightMode}: the case number of each constant.
 */
class ShadingModeMap
{
    static final int[] ordinalMap = new int[LightMode.values().length];

    static {
        ordinalMap[LightMode.BRIGHT.ordinal()] = 1;
    }
}
