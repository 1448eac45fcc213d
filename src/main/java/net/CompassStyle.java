package net;

/**
 * The style of the HUD: the normal one or a custom one.
 */
public enum CompassStyle {
    NORMAL,
    CUSTOM;
}
