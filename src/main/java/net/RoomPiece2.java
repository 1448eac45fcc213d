/*
 * Draws an 8×8 room in piece coordinates 0–7, shaped by the layout node. It calls placeEdges when
 * strength is high enough and adds a wall-state ceiling at y=4 when there is no upper neighbour.
 * It fills the inside with random planks and stacks three perimeter rings. Floor-state patches sit
 * in the middle of each wall, and the z=0 patch is redone when the south side is connected.
 */
package net;

import java.util.Random;

public class RoomPiece2 extends PieceBase
{

    public RoomPiece2()
    {
    }

    public RoomPiece2(Direction enumfacing, DirectionalNode node, Random random)
    {
        super(1, enumfacing, node, 1, 1, 1);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds box)
    {
        // Integer division makes this true only when strength is 25 or more; for example, 24/25 is
        // 0 and 25/25 is 1.
        if (layout.strength / 25 > 0)
        {
            placeEdges(world, box, 0, 0, layout.connected[Direction.DOWN.getIndex()]);
        }

        if (layout.neighbors[Direction.UP.getIndex()] == null)
        {
            this.fillWithState(world, box, 1, 4, 1, 6, 4, 6, wallState);
        }

        // Randomly fill columns with planks from height 2 or 3 up to 3
        for (int x = 1; x <= 6; ++x)
        {
            for (int z = 1; z <= 6; ++z)
            {
                // Each inner column gets planks with chance 2/3, and y is 2 with chance 1/4. Per
                // column, that gives 1/6 two blocks, 1/2 one block at y=3 and 1/3 none.
                if (random.nextInt(3) != 0)
                {
                    int y = 2 + (random.nextInt(4) == 0 ? 0 : 1);
                    fillBoxWithStates(world, box, x, y, z, x, 3, z, Blocks.PLANKS.getVariant(1), Blocks.PLANKS.getVariant(1), false);
                }
            }
        }

        fillBoxWithStates(world, box, 0, 1, 0, 0, 1, 7, this.trimState, this.trimState, false);
        fillBoxWithStates(world, box, 7, 1, 0, 7, 1, 7, this.trimState, this.trimState, false);
        fillBoxWithStates(world, box, 1, 1, 0, 6, 1, 0, this.trimState, this.trimState, false);
        fillBoxWithStates(world, box, 1, 1, 7, 6, 1, 7, this.trimState, this.trimState, false);
        fillBoxWithStates(world, box, 0, 2, 0, 0, 2, 7, this.floorState, this.floorState, false);
        fillBoxWithStates(world, box, 7, 2, 0, 7, 2, 7, this.floorState, this.floorState, false);
        fillBoxWithStates(world, box, 1, 2, 0, 6, 2, 0, this.floorState, this.floorState, false);
        fillBoxWithStates(world, box, 1, 2, 7, 6, 2, 7, this.floorState, this.floorState, false);
        fillBoxWithStates(world, box, 0, 3, 0, 0, 3, 7, this.trimState, this.trimState, false);
        fillBoxWithStates(world, box, 7, 3, 0, 7, 3, 7, this.trimState, this.trimState, false);
        fillBoxWithStates(world, box, 1, 3, 0, 6, 3, 0, this.trimState, this.trimState, false);
        fillBoxWithStates(world, box, 1, 3, 7, 6, 3, 7, this.trimState, this.trimState, false);
        // Two-wide, two-high floor-state patches in the middle of each wall replace the trim at
        // y=1 and the floor at y=2 laid above.
        fillBoxWithStates(world, box, 0, 1, 3, 0, 2, 4, this.floorState, this.floorState, false);
        fillBoxWithStates(world, box, 7, 1, 3, 7, 2, 4, this.floorState, this.floorState, false);
        fillBoxWithStates(world, box, 3, 1, 0, 4, 2, 0, this.floorState, this.floorState, false);
        fillBoxWithStates(world, box, 3, 1, 7, 4, 2, 7, this.floorState, this.floorState, false);

        if (layout.connected[Direction.SOUTH.getIndex()])
        {
            // Covers the same z=0 patch as the earlier floor-state fill, so it must run after it.
            this.fillBox(world, box, 3, 1, 0, 4, 2, 0, false);
        }

        return true;
    }

}
