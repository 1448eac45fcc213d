package net;

/**
 * Switch map for {@link SneakMode}: the case number of each constant.
 */
class FuOrdinalMap
{
    static final int[] map = new int[SneakMode.values().length];
}
