package net;

import java.util.Random;

/**
 * A room of the ocean monument two cells long to the east and two storeys high, open inside.
 */
public class TunnelPiece extends DefaultFeaturePiece {
    public TunnelPiece() {
    }

    public TunnelPiece(Direction facing, DirectionalNode node, Random random) {
        super(facing, node, 2, 2, 1);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box) {
        DirectionalNode east = this.layout.neighbors[Direction.EAST.getIndex()];
        DirectionalNode up = this.layout.neighbors[Direction.UP.getIndex()];
        DirectionalNode eastUp = east.neighbors[Direction.UP.getIndex()];
        DirectionalNode[] room = new DirectionalNode[]{this.layout, east, up, eastUp};
        this.buildCell(world, box, 0, 0, 0, this.layout, room);
        this.buildCell(world, box, 8, 0, 0, east, room);
        this.buildCell(world, box, 0, 4, 0, up, room);
        this.buildCell(world, box, 8, 4, 0, eastUp, room);
        return true;
    }
}
