package net;

/**
 * The styles of the HUD's armour and potion display.
 */
public enum OutlineMode {
    MOON,
    BETTER_FONT,
    GAME_FONT,
    POTION_WITH_ICON,
    BETTER_TYPEFACE,
    NEW_JAVA;
}
