package net;

/**
 * How the player ESP marks players.
 */
public enum EspMode {
    XTASY;
}
