package net;

/**
 * Switch map for {@link AnimationType} in HudOverlay2: the case number of each constant.
 */
class UcOrdinalMap
{
    static final int[] modeOrdinals = new int[AnimationType.values().length];

    static {
        modeOrdinals[AnimationType.MOON.ordinal()] = 1;
        modeOrdinals[AnimationType.XAVE.ordinal()] = 2;
    }
}
