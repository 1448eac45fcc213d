package net;

/** The switch table BlockStoneBrick picks a monster egg's silk-touch drop by. */
class StoneTypeSwitchMap {
    static final int[] indices = new int[StoneBlockVariant.values().length];

    static {
        indices[StoneBlockVariant.COBBLESTONE.ordinal()] = 1;
        indices[StoneBlockVariant.STONEBRICK.ordinal()] = 2;
        indices[StoneBlockVariant.MOSSY_STONEBRICK.ordinal()] = 3;
        indices[StoneBlockVariant.CRACKED_STONEBRICK.ordinal()] = 4;
        indices[StoneBlockVariant.CHISELED_STONEBRICK.ordinal()] = 5;
    }
}
