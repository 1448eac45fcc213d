package net;

/**
 * How the glow module draws: fading glow.
 */
public enum FadeMode {
    FADING;
}
