package net;

/**
 * How the outline module shades: brightly, or by drawing the texture.
 */
public enum LightMode {
    BRIGHT,
    TEXTURE;
}
