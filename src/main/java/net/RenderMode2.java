package net;

/**
 * How the radar draws.
 */
public enum RenderMode2 {
    Normal;
}
