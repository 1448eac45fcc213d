package net;

/**
 * The style of the HUD's outlines.
 */
public enum OutlineMode {
    MOON;
}
