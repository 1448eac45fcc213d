package net;

import java.util.Random;

/**
 * A room of the ocean monument two cells long to the north and two storeys high, open inside.
 */
public class LeafPiece extends DefaultFeaturePiece {
    public LeafPiece() {
    }

    public LeafPiece(Direction facing, DirectionalNode node, Random random) {
        super(facing, node, 1, 2, 2);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box) {
        DirectionalNode north = this.layout.neighbors[Direction.NORTH.getIndex()];
        DirectionalNode up = this.layout.neighbors[Direction.UP.getIndex()];
        DirectionalNode northUp = north.neighbors[Direction.UP.getIndex()];
        DirectionalNode[] room = new DirectionalNode[]{this.layout, north, up, northUp};
        this.buildCell(world, box, 0, 0, 0, this.layout, room);
        this.buildCell(world, box, 0, 0, 8, north, room);
        this.buildCell(world, box, 0, 4, 0, up, room);
        this.buildCell(world, box, 0, 4, 8, northUp, room);
        return true;
    }
}
