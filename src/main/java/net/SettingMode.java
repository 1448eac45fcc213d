package net;

/**
 * The look of the click GUI that the click-GUI module opens.
 */
public enum SettingMode {
    MATERIAL;
}
