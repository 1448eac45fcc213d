/*
 * A 7 by 11 by 7 nether brick room. The entrance is on the z=0 face, the opposite wall is solid,
 * and a single further piece is requested through findPieceSouth. generate builds the floor,
 * clears y 2..10, and walls in three sides up to y=8. It cuts fence windows into the x=0 and x=6
 * walls and builds a stepped run of brick along z=5 that climbs to an upper floor at y=7. It then
 * opens a gap in the x=6 wall at y=8 and frames the front doorway with fence and brick. Columns
 * finish off all 49 floor cells.
 */
package net;

import java.util.List;
import java.util.Random;

public class TallerRoomPiece extends WeightedPieceBase {
    public TallerRoomPiece() {
    }

    public TallerRoomPiece(int depth, Random random, IntBounds boundingBoxIn,
                           Direction direction) {
        super(depth);
        this.facing = direction;
        this.boundingBox = boundingBoxIn;
    }

    @Override
    public void addComponents(StructureComponent componentIn, List<StructureComponent> listIn, Random rand) {
        // The parent must be a PieceStart. This piece adds only one branch, unlike TallRoomPiece,
        // which adds three.
        findPieceSouth((PieceStart) componentIn, listIn, rand, 6, 2, false);
    }

    public static TallerRoomPiece create(List<StructureComponent> components,
                                         Random random, int x, int y, int z, int depth, Direction direction) {
        // Size 7,11,7 gives local y 0..10, which matches the air fill in generate. The offset is
        // the same -2 used by TallRoomPiece.
        IntBounds bounds = IntBounds.transformed(x, y, z, -2, 0, 0, 7, 11, 7,
            direction);
        // Callers get null when the box is invalid or collides with an existing component.
        return !isValidBox(bounds)
            || StructureComponent.findIntersecting(components, bounds) != null
            ? null
            : new TallerRoomPiece(depth, random, bounds, direction);
    }

    @Override
    public boolean generate(World world, Random rand,
                            IntBounds bounds) {
        fillWithBlocks(world, bounds, 0, 0, 0, 6, 1, 6,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 2, 0, 6, 10, 6,
                Blocks.AIR.getDefaultState(),
                Blocks.AIR.getDefaultState(), false);
        // Front pillars at x 0..1 and x 5..6, followed by full side walls at x=0 and x=6 from z=1
        // to z=6, and a back wall at z=6 between them. All of these rise from y=2 to y=8.
        fillWithBlocks(world, bounds, 0, 2, 0, 1, 8, 0,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 5, 2, 0, 6, 8, 0,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 2, 1, 0, 8, 6,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 2, 1, 6, 8, 6,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 2, 6, 5, 8, 6,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        // The x=0 wall gets one three-wide window (z 2..4, y 3..5). The x=6 wall gets two one-wide
        // slits, at z=2 and z=4.
        fillWithBlocks(world, bounds, 0, 3, 2, 0, 5, 4,
                Blocks.NETHER_BRICK_FENCE.getDefaultState(),
                Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 3, 2, 6, 5, 2,
                Blocks.NETHER_BRICK_FENCE.getDefaultState(),
                Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        fillWithBlocks(world, bounds, 6, 3, 4, 6, 5, 4,
                Blocks.NETHER_BRICK_FENCE.getDefaultState(),
                Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);
        // Steps along z=5: x=5 tops out at y=2, x=4 at 3, x=3 at 4, x=2 at 5 and x=1 at 6. Each
        // step is one higher, climbing towards the y=7 floor.
        placeBlock(world, Blocks.NETHER_BRICK.getDefaultState(),
                5, 2, 5, bounds);
        fillWithBlocks(world, bounds, 4, 2, 5, 4, 3, 5,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        String marker = StructureComponent.getTag();
        fillWithBlocks(world, bounds, 3, 2, 5, 3, 4, 5,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 2, 2, 5, 2, 5, 5,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 1, 2, 5, 1, 6, 5,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        // Upper floor over x 1..5, z 1..4. It meets the top step at x=1, z=5 from one block above.
        fillWithBlocks(world, bounds, 1, 7, 1, 5, 7, 4,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        // Clears the x=6 wall at y=8 for z 2..4, an opening above the upper floor's edge.
        fillWithBlocks(world, bounds, 6, 8, 2, 6, 8, 4,
                Blocks.AIR.getDefaultState(),
                Blocks.AIR.getDefaultState(), false);
        // Brick at y 6..8 over fence at y=5 across the front middle span. This leaves the entrance
        // at y 2..4 open.
        fillWithBlocks(world, bounds, 2, 6, 0, 4, 8, 0,
                Blocks.NETHER_BRICK.getDefaultState(),
                Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 2, 5, 0, 4, 5, 0,
                Blocks.NETHER_BRICK_FENCE.getDefaultState(),
                Blocks.NETHER_BRICK_FENCE.getDefaultState(), false);

        // Calls placeColumnBlock at y=-1 for each of the 49 floor cells (7 by 7).
        for (int x = 0; x <= 6; ++x) {
            // A null tag makes generate return false before any column is placed.
            if (marker == null) return false;
            for (int z = 0; z <= 6; ++z) {
                placeColumnBlock(world, Blocks.NETHER_BRICK.getDefaultState(),
                        x, -1, z, bounds);
            }
        }

        return true;
    }
}
