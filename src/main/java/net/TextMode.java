package net;

/**
 * The style of the HUD's texts.
 */
public enum TextMode {
    MOON;
}
