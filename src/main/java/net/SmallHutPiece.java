/*
 * Builds a 5-by-7-by-5 nether brick piece: a two-layer floor, a cleared interior, four corner
 * pillars and a roof, with brick filled down beneath the footprint. create lays out the box from
 * the given position and facing and rejects it when it is invalid or overlaps a piece already in
 * the list. addComponents then asks for further pieces ahead and to the north and south sides.
 */
package net;

import java.util.List;
import java.util.Random;

public class SmallHutPiece extends WeightedPieceBase {

    public SmallHutPiece() {
    }

    public SmallHutPiece(int componentType, Random random, IntBounds boundingBox, Direction facing) {
        super(componentType);
        this.facing = facing;
        this.boundingBox = boundingBox;
    }

    @Override
    public void addComponents(StructureComponent parent, List<StructureComponent> list, Random random) {
        // The parent must be a PieceStart or these casts throw; each of the three searches passes
        // the same true flag.
        findNextPiece((PieceStart) parent, list, random, 1, 0, true);
        findPieceNorth((PieceStart) parent, list, random, 0, 1, true);
        findPieceSouth((PieceStart) parent, list, random, 0, 1, true);
    }

    public static SmallHutPiece create(List<StructureComponent> list, Random random, int x, int y, int z, Direction facing, int componentType) {
        IntBounds bounds = IntBounds.transformed(x, y, z, -1, 0, 0, 5, 7, 5, facing);
        // Returns null when the box fails isValidBox or overlaps a piece in list, so callers must
        // check for null.
        return !isValidBox(bounds) || StructureComponent.findIntersecting(list, bounds) != null ? null : new SmallHutPiece(componentType, random, bounds, facing);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        fillWithBlocks(world, bounds, 0, 0, 0, 4, 1, 4, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        // Clears the interior above the floor before the corner pillars and the roof at y 6 are
        // placed.
        fillWithBlocks(world, bounds, 0, 2, 0, 4, 5, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 2, 0, 0, 5, 0, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 4, 2, 0, 4, 5, 0, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 2, 4, 0, 5, 4, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 4, 2, 4, 4, 5, 4, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        fillWithBlocks(world, bounds, 0, 6, 0, 4, 6, 4, Blocks.NETHER_BRICK.getDefaultState(), Blocks.NETHER_BRICK.getDefaultState(), false);
        // Every column of the 5-by-5 footprint gets brick filled downward from local y -1, just
        // below the floor.
        int x = 0;
        do {
            if (x > 4)
                break;
            for (int z = 0; z <= 4; z++)
                fillDownward(world, Blocks.NETHER_BRICK.getDefaultState(), x, -1, z, bounds);

            x++;
        } while (true);
        return true;
    }
}
