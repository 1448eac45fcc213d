package net;

/**
 * How a tween or a sound's volume runs from start to end: not at all, straight, or eased in, out or both.
 */
public enum EasingType {
    NONE,
    LINEAR,
    EASE_IN,
    EASE_OUT,
    EASE_IN_OUT;
}
