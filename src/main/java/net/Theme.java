package net;

/**
 * The themes and module-list styles of the HUD.
 */
public enum Theme {
    MOON,
    FLUX,
    JELLO,
    REMIX,
    ASTOLFO,
    NOVOLINE,
    XAVE,
    OLD,
    NORMAL,
    HIDE,
    SLIDE,
    LUCKY,
    EXHIBITION,
    SWANG,
    SWANK,
    OHARE,
    WIZZARD,
    LENNOX,
    XIV,
    ASTOLFOSPIN,
    ASTOLFOSPINNY,
    Custom;
}
