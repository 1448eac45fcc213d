/*
 * Claims a two-by-two group of directional nodes for one leaf piece: the start, its north and up
 * neighbours, and the north neighbour's up neighbour. canSpawn checks that the three nodes other
 * than the start are connected and unmarked, and place marks all four before building the piece.
 */
package net;

import java.util.Random;

class ChunkGenerator implements ChunkFeatureSpawner
{
    /**
     * Needs the north and up neighbours and the north neighbour's up neighbour
     * to be connected and not yet marked.
     */
    @Override
    public boolean canSpawn(DirectionalNode start)
    {
        return start.connected[Direction.NORTH.getIndex()] && !start.neighbors[Direction.NORTH.getIndex()].marked && start.connected[Direction.UP.getIndex()] && !start.neighbors[Direction.UP.getIndex()].marked && start.neighbors[Direction.NORTH.getIndex()].connected[Direction.UP.getIndex()] && !start.neighbors[Direction.NORTH.getIndex()].neighbors[Direction.UP.getIndex()].marked;
    }

    @Override
    public PieceBase place(Direction parentFacing, DirectionalNode positioner, Random rand)
    {
        // Marking all four nodes keeps a later canSpawn from claiming them again; place does not
        // recheck them, so callers check canSpawn first.
        positioner.marked = true;
        positioner.neighbors[Direction.NORTH.getIndex()].marked = true;
        positioner.neighbors[Direction.UP.getIndex()].marked = true;
        positioner.neighbors[Direction.NORTH.getIndex()].neighbors[Direction.UP.getIndex()].marked = true;
        return new LeafPiece(parentFacing, positioner, rand);
    }

    private ChunkGenerator()
    {
    }

    ChunkGenerator(DirectionSwitchMap6 map)
    {
        this();
    }
}
