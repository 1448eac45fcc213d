package net;

/**
 * What the HUD's info line shows in the corner: the client user's id or name, the server, or a large label.
 */
public enum InfoMode {
    MOON,
    UID,
    USERNAME,
    SERVER,
    LARGE;
}
