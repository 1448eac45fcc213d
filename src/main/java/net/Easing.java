package net;

/**
 * The easing curves of a fade: straight, quadratic, circular and quintic.
 */
public enum Easing {
    LINEAR,
    QUAD,
    CIRC,
    QUINT;
}
