package net;

/** The switch table NameEntry picks a changelog line's prefix by, one case for each kind in its order. */
class ChangeKindOrdinals {
    static final int[] ordinals = new int[ChangelogType.values().length];

    static {
        ordinals[ChangelogType.ADDED.ordinal()] = 1;
        ordinals[ChangelogType.FIXED.ordinal()] = 2;
        ordinals[ChangelogType.REMOVED.ordinal()] = 3;
        ordinals[ChangelogType.INFORMATION.ordinal()] = 4;
    }
}
