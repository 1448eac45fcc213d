package net;

/**
 * The second colour mode of the HUD.
 */
public enum ColorMode2 {
    NONE;
}
