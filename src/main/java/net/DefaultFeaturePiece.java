package net;

import java.util.Random;

/**
 * A plain room of the ocean monument, one layout cell (8 by 4 by 8 blocks): walls of bands of
 * prismarine, a roof where no room lies above, a floor on the upper storeys, a doorway towards
 * each connected cell and, now and then, a pillar in the middle. The larger rooms (LeafPiece,
 * TunnelPiece) are built of several such cells, open towards each other.
 */
public class DefaultFeaturePiece extends PieceBase {
    private boolean pillar;

    public DefaultFeaturePiece() {
    }

    public DefaultFeaturePiece(Direction facing, DirectionalNode node, Random random) {
        super(1, facing, node, 1, 1, 1);
        this.pillar = random.nextInt(3) == 0;
    }

    protected DefaultFeaturePiece(Direction facing, DirectionalNode node, int sizeX, int sizeY, int sizeZ) {
        super(1, facing, node, sizeX, sizeY, sizeZ);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box) {
        this.buildCell(world, box, 0, 0, 0, this.layout, null);

        if (this.pillar && this.layout.neighbors[Direction.UP.getIndex()] == null) {
            this.placeFill(world, box, 3, 1, 3, 4, 3, 4, trimState, trimState, false);
        }

        return true;
    }

    /**
     * Builds one cell of the room whose local corner is (x, y, z): its walls, with a doorway where
     * the cell is connected, no wall at all towards a cell of the same room (inRoom), its roof
     * when nothing lies above and its floor on the lowest storey of an upper layer.
     */
    protected void buildCell(World world, IntBounds box, int x, int y, int z, DirectionalNode node, DirectionalNode[] inRoom) {
        if (y == 0 && node.strength / 25 > 0) {
            this.placeEdges(world, box, x, z, node.connected[Direction.DOWN.getIndex()]);
        }

        if (node.neighbors[Direction.UP.getIndex()] == null) {
            this.fillWithState(world, box, x + 1, y + 4, z + 1, x + 6, y + 4, z + 6, wallState);
        }

        Direction[] sides = new Direction[]{Direction.SOUTH, Direction.NORTH, Direction.WEST, Direction.EAST};

        for (Direction side : sides) {
            DirectionalNode next = node.neighbors[side.getIndex()];

            if (next != null && inRoom != null && contains(inRoom, next)) {
                continue;
            }

            // the wall along this side: trim at the first and third block, wall between
            int x0 = side == Direction.EAST ? x + 7 : x;
            int x1 = side == Direction.WEST ? x : x + 7;
            int z0 = side == Direction.NORTH ? z + 7 : z;
            int z1 = side == Direction.SOUTH ? z : z + 7;
            this.placeFill(world, box, x0, y + 1, z0, x1, y + 1, z1, trimState, trimState, false);
            this.placeFill(world, box, x0, y + 2, z0, x1, y + 2, z1, wallState, wallState, false);
            this.placeFill(world, box, x0, y + 3, z0, x1, y + 3, z1, trimState, trimState, false);

            if (node.connected[side.getIndex()]) {
                if (side == Direction.SOUTH || side == Direction.NORTH) {
                    this.fillBox(world, box, x + 3, y + 1, z0, x + 4, y + 2, z0, false);
                } else {
                    this.fillBox(world, box, x0, y + 1, z + 3, x0, y + 2, z + 4, false);
                }
            }
        }
    }

    private static boolean contains(DirectionalNode[] nodes, DirectionalNode node) {
        for (DirectionalNode candidate : nodes) {
            if (candidate == node) {
                return true;
            }
        }

        return false;
    }
}
