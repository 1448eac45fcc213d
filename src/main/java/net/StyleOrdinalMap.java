package net;

/**
 * Switch map for {@link SettingMode}: the case number of each constant (SliderModule: 1 the panel screen, 2 the
 * frames screen, 3 the dropdown screen; MATERIAL falls to the default list screen).
 */
class StyleOrdinalMap
{
    static final int[] styleOrdinals = new int[SettingMode.values().length];

    static {
        styleOrdinals[SettingMode.PANEL.ordinal()] = 1;
        styleOrdinals[SettingMode.FRAMES.ordinal()] = 2;
        styleOrdinals[SettingMode.DROPDOWN.ordinal()] = 3;
    }
}
