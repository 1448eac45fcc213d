/*
 * A 5 by 7 by 5 nether brick room. create fits a box to the facing and rejects it if it is invalid
 * or overlaps a placed piece. addComponents asks the start piece for one further piece. generate
 * builds a solid floor, clears the inside, puts up two side walls with fence windows, adds a roof,
 * and places columns under every floor cell.
 */
package net;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece extends WeightedPieceBase {
    public SmallRoomPiece() {
    }

    public SmallRoomPiece(int depth, Random random, IntBounds boundingBoxIn,
                          Direction direction) {
        super(depth);
        this.facing = direction;
        this.boundingBox = boundingBoxIn;
    }

    @Override
    public void addComponents(StructureComponent componentIn, List<StructureComponent> listIn, Random rand) {
        // The parent must be a PieceStart, or the cast throws ClassCastException.
        findNextPiece((PieceStart) componentIn, listIn, rand, 1, 0, true);
    }

    public static SmallRoomPiece create(List<StructureComponent> components,
                                        Random random, int x, int y, int z, Direction direction, int depth) {
        // The offset -1,0,0 and size 5,7,5 are applied relative to the facing, which gives local x
        // 0..4, y 0..6 and z 0..4. The fills in generate stay inside this range.
        IntBounds bounds = IntBounds.transformed(x, y, z, -1, 0, 0, 5, 7, 5,
            direction);
        // Returns null when the box is invalid or intersects an existing component, so callers
        // must check for null before adding the piece.
        return !isValidBox(bounds)
            || StructureComponent.findIntersecting(components, bounds) != null
            ? null
            : new SmallRoomPiece(depth, random, bounds, direction);
    }

    @Override
    public boolean generate(World world, Random rand,
                            IntBounds bounds) {
        String marker = StructureComponent.getTag();
        fillWithBlocks(world, bounds, 0, 0, 0, 4, 1, 4,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        // The inside is cleared before the walls go up, so the walls at x=0 and x=4 that follow
        // overwrite the air. The z=0 and z=4 ends stay open.
        fillWithBlocks(world, bounds, 0, 2, 0, 4, 5, 4,
                Blocks.AIR.getDefaultState(),
                Blocks.AIR.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 2, 0, 0, 5, 4,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 4, 2, 0, 4, 5, 4,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        // Two fence windows per side wall, at z=1 and z=3 and y 3..4, each two blocks high.
        fillWithBlocks(world, bounds, 0, 3, 1, 0, 4, 1,
                Blocks.NETHER_BRICK_FENCE.getDefaultState(),
                Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 3, 3, 0, 4, 3,
                Blocks.NETHER_BRICK_FENCE.getDefaultState(),
                Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 4, 3, 1, 4, 4, 1,
                Blocks.NETHER_BRICK_FENCE.getDefaultState(),
                Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 4, 3, 3, 4, 4, 3,
                Blocks.NETHER_BRICK_FENCE.getDefaultState(),
                Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 6, 0, 4, 6, 4,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        // Calls placeColumnBlock at y=-1 for each of the 25 cells (5 by 5) under the floor.
        for (int x = 0; x <= 4; ++x) {
            // When the tag is null, this returns false before any column is placed, although the
            // walls are already built.
            if (marker == null) return false;
            for (int z = 0; z <= 4; ++z) {
                placeColumnBlock(world,
                        Blocks.NETHER_BRICK.getDefaultState(), x,
                        -1, z, bounds);
            }
        }

        return true;
    }
}
