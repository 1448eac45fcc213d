package net;

/**
 * The base of the small value components (a size, a boolean, a double, a position, nothing) that the mod
 * layer hands around, its render events among them.
 */
public abstract class Attribute2 {
}
