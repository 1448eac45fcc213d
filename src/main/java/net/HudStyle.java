package net;

/**
 * The style of the mob status HUD.
 */
public enum HudStyle {
    MOON;
}
