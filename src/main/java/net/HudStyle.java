package net;

/**
 * The styles of the target HUD.
 */
public enum HudStyle {
    MOON,
    IOS,
    BULEC,
    ASTRO,
    ARMOR;
}
