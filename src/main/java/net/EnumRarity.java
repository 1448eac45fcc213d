package net;

public enum EnumRarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC;
}
