package net;

/**
 * How high the HUD's lower parts sit above the hotbar.
 */
public enum ScaleMode {
    MOON,
    NONE,
    NORMAL,
    MAXIMUM,
    SIMPLEST,
    H_SELECT;
}
