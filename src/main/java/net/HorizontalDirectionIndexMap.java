package net;

/** The switch table WallTorchBlock turns a torch's facing into its metadata by (east 1, west 2, south 3, north 4). */
class HorizontalDirectionIndexMap {
    static final int[] directionIndex = new int[Direction.values().length];

    static {
        directionIndex[Direction.EAST.ordinal()] = 1;
        directionIndex[Direction.WEST.ordinal()] = 2;
        directionIndex[Direction.SOUTH.ordinal()] = 3;
        directionIndex[Direction.NORTH.ordinal()] = 4;
    }
}
