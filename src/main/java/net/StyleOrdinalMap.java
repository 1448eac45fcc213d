package net;

/**
 * Switch map for {@link SettingMode}: the case number of each constant.
 */
class StyleOrdinalMap
{
    static final int[] styleOrdinals = new int[SettingMode.values().length];
}
