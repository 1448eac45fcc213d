package net;

public enum UseAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW;
}
