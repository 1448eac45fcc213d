package net;

/**
 * Switch map for {@link FadeMode}: the case number of each constant.
 */
class FilterSwitchMap
{
    static final int[] ordinals = new int[FadeMode.values().length];

    static {
        ordinals[FadeMode.FADING.ordinal()] = 1;
    }
}
