package net;

/**
 * Switch map for {@link Mode}: the case number of each constant.
 */
class ModeSwitchMap
{
    static final int[] byOrdinal = new int[Mode.values().length];

    static {
        byOrdinal[Mode.WATCHDOG.ordinal()] = 1;
    }
}
