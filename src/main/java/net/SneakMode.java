package net;

/**
 * How the sneak module sneaks.
 */
public enum SneakMode {
    VANILLA;
}
