package net;

/**
 * The look of the click GUI that the click-GUI module opens. MATERIAL is the one the code names (the default list
 * screen); the other three stand for the three other screens of SliderModule's switch.
 */
public enum SettingMode {
    MATERIAL,
    PANEL,
    FRAMES,
    DROPDOWN;
}
