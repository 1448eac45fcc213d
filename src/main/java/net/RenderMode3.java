package net;

/**
 * The HUD themes.
 */
public enum RenderMode3 {
    MOON,
    ASTOLFO,
    NOVOLINE;
}
