package net;

import java.util.Random;

/**
 * Fits the two-storey room that reaches one cell to the east (TunnelPiece) where the cell, its
 * east and upper neighbours and the one above the east neighbour are all free.
 */
class DirectionalGenerator implements ChunkFeatureSpawner {
    private DirectionalGenerator() {
    }

    DirectionalGenerator(DirectionSwitchMap6 map) {
        this();
    }

    @Override
    public boolean canSpawn(DirectionalNode node) {
        if (!node.connected[Direction.EAST.getIndex()] || node.neighbors[Direction.EAST.getIndex()].marked) {
            return false;
        }

        if (!node.connected[Direction.UP.getIndex()] || node.neighbors[Direction.UP.getIndex()].marked) {
            return false;
        }

        DirectionalNode east = node.neighbors[Direction.EAST.getIndex()];
        return east.connected[Direction.UP.getIndex()] && !east.neighbors[Direction.UP.getIndex()].marked;
    }

    @Override
    public PieceBase place(Direction facing, DirectionalNode node, Random random) {
        node.marked = true;
        node.neighbors[Direction.EAST.getIndex()].marked = true;
        node.neighbors[Direction.UP.getIndex()].marked = true;
        node.neighbors[Direction.EAST.getIndex()].neighbors[Direction.UP.getIndex()].marked = true;
        return new TunnelPiece(facing, node, random);
    }
}
