package net;

/**
 * How the radar colours its dots: cycling through the rainbow, or plainly.
 */
public enum RenderMode2 {
    Rainbow,
    Normal;
}
