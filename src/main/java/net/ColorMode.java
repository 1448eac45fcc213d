package net;

/**
 * The colour modes of the HUD and of the name tags.
 */
public enum ColorMode {
    MOON,
    Gradient,
    Rainbow,
    Pulse,
    Aqua,
    Static,
    White,
    ASTOLFOOLD,
    ASTOLFO,
    NOVOLINE,
    REMIX;
}
