package net;

/** What a pressure plate reacts to: any entity, or living ones only. */
public enum SelectorKind {
    EVERYTHING,
    MOBS
}
