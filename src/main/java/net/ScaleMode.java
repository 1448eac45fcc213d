package net;

/**
 * The style of the HUD's scaling.
 */
public enum ScaleMode {
    MOON;
}
