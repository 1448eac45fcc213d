package net;

/**
 * The shading of the outline module.
 */
public enum LightMode {
    BRIGHT;
}
