/*
 * A 7 by 9 by 7 nether brick room with openings on all four sides. create places the box relative
 * to the facing and rejects it if it is invalid or overlaps a placed piece. addComponents asks the
 * start piece for a piece ahead, to the north and to the south. generate builds a two-layer floor,
 * clears the inside to y=7, raises corner pillars, and spans each side's middle with fence at y=5
 * and brick at y=6. This leaves a doorway at y 2..4 on every side. Columns are then placed under
 * all 49 floor cells.
 */
package net;

import java.util.List;
import java.util.Random;

public class TallRoomPiece extends WeightedPieceBase {
    public TallRoomPiece() {}

    public TallRoomPiece(int depth, Random random, IntBounds boundingBox, Direction facing) {
        super(depth);
        this.facing = facing;
        this.boundingBox = boundingBox;
    }

    @Override
    public void addComponents(StructureComponent parent, List<StructureComponent> components, Random random) {
        // The three calls add pieces through three of the four openings. The fourth opening is the
        // one this room was entered from.
        findNextPiece((PieceStart) parent, components, random, 2, 0, false);
        findPieceNorth((PieceStart) parent, components, random, 0, 2, false);
        findPieceSouth((PieceStart) parent, components, random, 0, 2, false);
    }

    public static TallRoomPiece create(List<StructureComponent> components, Random random,
                                       int x,
                                       int y,
                                       int z,
                                       Direction facing,
                                       int depth) {
        // Size 7,9,7 gives local x and z 0..6 and y 0..8. The offset -2 moves the box two blocks
        // along local x before it is turned to face the given direction.
        IntBounds bounds = IntBounds.transformed(x, y, z, -2, 0, 0, 7, 9, 7, facing);
        // Returns null for an invalid or overlapping box, so callers must handle null.
        return !isValidBox(bounds) || StructureComponent.findIntersecting(components, bounds) != null ? null : new TallRoomPiece(depth, random, bounds, facing);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        fillWithBlocks(world, bounds, 0, 0, 0, 6, 1, 6,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        // Clears y 2..7. Nothing in generate fills y=8, so the top layer of the box is left as it
        // was.
        fillWithBlocks(world, bounds, 0, 2, 0, 6, 7, 6,
            Blocks.AIR.getDefaultState(),
            Blocks.AIR.getDefaultState(), false);
        String marker = StructureComponent.getTag();
        // These four fills set the pillars on the z=0 and z=6 faces at x 0..1 and x 5..6, rising
        // from y=2 to y=6.
        fillWithBlocks(world, bounds, 0, 2, 0, 1, 6, 0,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 2, 6, 1, 6, 6,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 5, 2, 0, 6, 6, 0,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 5, 2, 6, 6, 6, 6,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        // These four fills give the x=0 and x=6 faces matching pillars at z 0..1 and z 5..6, so
        // each corner is an L shape two blocks wide.
        fillWithBlocks(world, bounds, 0, 2, 0, 0, 6, 1,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 2, 5, 0, 6, 6,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 2, 0, 6, 6, 1,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 2, 5, 6, 6, 6,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        // Above each face's middle span (x or z 2..4), fence at y=5 under a brick lintel at y=6
        // leaves a three-wide, three-high doorway at y 2..4 on that side.
        fillWithBlocks(world, bounds, 2, 6, 0, 4, 6, 0,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 2, 5, 0, 4, 5, 0,
            Blocks.NETHER_BRICK_FENCE.getDefaultState(),
            Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 2, 6, 6, 4, 6, 6,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 2, 5, 6, 4, 5, 6,
            Blocks.NETHER_BRICK_FENCE.getDefaultState(),
            Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 6, 2, 0, 6, 4,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 5, 2, 0, 5, 4,
            Blocks.NETHER_BRICK_FENCE.getDefaultState(),
            Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 6, 2, 6, 6, 4,
            Blocks.NETHER_BRICK.getDefaultState(),
            Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 5, 2, 6, 5, 4,
            Blocks.NETHER_BRICK_FENCE.getDefaultState(),
            Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        // 49 columns (7 by 7) at y=-1.
        for (int x = 0; x <= 6; ++x) {
            // With a null tag, this returns false after the room is built but before any column is
            // placed.
            if (marker == null) return false;
            for (int z = 0; z <= 6; ++z) {
                placeColumnBlock(world,
                    Blocks.NETHER_BRICK.getDefaultState(), x, -1,
                    z, bounds);
            }
        }

        return true;
    }
}
