/*
 * Room rule that accepts a node connected on its east side, then marks that node and its east
 * neighbor before building a RoomPiece3 from them.
 */
package net;

import java.util.Random;

class EastFacingRule implements ChunkFeatureSpawner
{
    private EastFacingRule()
    {
    }

    @Override
    public boolean canSpawn(DirectionalNode node)
    {
        String label = StructureComponent.getLabel();
        boolean flag = node.connected[Direction.EAST.getIndex()];

        // With no label, the east connection alone decides; otherwise the east neighbor must also
        // be unmarked.
        if (label == null)
        {
            return flag;
        }

        return flag && !node.neighbors[Direction.EAST.getIndex()].marked;
    }

    @Override
    public PieceBase place(Direction roomNorthWest, DirectionalNode random, Random par3Random)
    {
        random.marked = true;
        random.neighbors[Direction.EAST.getIndex()].marked = true;
        return new RoomPiece3(roomNorthWest, random, par3Random);
    }

    EastFacingRule(DirectionSwitchMap6 facingordinalmap)
    {
        this();
    }
}
