package net;

import java.util.Random;

class UpMoveRule implements ChunkFeatureSpawner {
    private UpMoveRule() {
    }

    /**
     * Checks the node's upward connection and whether the node above it is still unmarked.
     *  
     * @param node the node this rule is being applied to
     */
    @Override
    public boolean canSpawn(DirectionalNode node) {
        String tag = StructureComponent.getTag();
        boolean result = node.connected[Direction.UP.getIndex()];

        if (tag == null) {
            return result;
        }

        if (!result) {
            return false;
        }

        result = node.neighbors[Direction.UP.getIndex()].marked;

        if (!result) {
            return true;
        }

        return false;
    }

    /**
     * Marks the node and the node above it, then creates the piece for them.
     *  
     * @param facing the direction moved
     * @param node the node that is being placed
     * @param random random number generator for the piece
     */
    @Override
    public PieceBase place(Direction facing, DirectionalNode node, Random random) {
        node.marked = true;
        node.neighbors[Direction.UP.getIndex()].marked = true;
        return new StairsPiece(facing, node, random);
    }

    UpMoveRule(DirectionSwitchMap6 map) {
        this();
    }
}
