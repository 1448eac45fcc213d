/*
 * Allows a piece only on a node with no connection west, east, north, south or up; when placing,
 * it flags that node and builds a RoomPiece2 facing the given direction.
 */
package net;

import java.util.Random;

class RailNeighborRule implements ChunkFeatureSpawner {
    private RailNeighborRule() {
    }

    @Override
    public boolean canSpawn(DirectionalNode source) {
        return !source.connected[Direction.WEST.getIndex()] && !source.connected[Direction.EAST.getIndex()] && !source.connected[Direction.NORTH.getIndex()] && !source.connected[Direction.SOUTH.getIndex()] && !source.connected[Direction.UP.getIndex()];
    }

    @Override
    public PieceBase place(Direction direction, DirectionalNode source, Random random) {
        // The source is flagged before the piece is built.
        source.marked = true;
        return new RoomPiece2(direction, source, random);
    }

    /**
     * The marker argument is ignored.
     */
    RailNeighborRule(DirectionSwitchMap6 marker) {
        this();
    }
}
