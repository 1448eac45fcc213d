package net;

/**
 * Where the HUD's list is aligned.
 */
public enum Alignment {
    RIGHT;
}
