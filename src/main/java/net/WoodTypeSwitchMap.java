package net;

/** The switch table SaplingBlock picks the tree to grow by. */
class WoodTypeSwitchMap {
    static final int[] ordinals = new int[Strings2.values().length];

    static {
        ordinals[Strings2.SPRUCE.ordinal()] = 1;
        ordinals[Strings2.BIRCH.ordinal()] = 2;
        ordinals[Strings2.JUNGLE.ordinal()] = 3;
        ordinals[Strings2.ACACIA.ordinal()] = 4;
        ordinals[Strings2.DARK_OAK.ordinal()] = 5;
    }
}
