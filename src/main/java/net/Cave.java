package net;

import java.util.List;
import java.util.Random;

/**
 * A corridor of the nether fortress that ends in a crossing with ways off to both sides and a
 * balcony of fences over the front, looking out into the nether.
 */
public class Cave extends WeightedPieceBase {
    public Cave() {
    }

    public Cave(int depth, Random random, IntBounds bounds, Direction facing) {
        super(depth);
        this.facing = facing;
        this.boundingBox = bounds;
    }

    @Override
    public void addComponents(StructureComponent start, List<StructureComponent> pieces, Random random) {
        this.findPieceNorth((PieceStart) start, pieces, random, 0, 1, true);
        this.findPieceSouth((PieceStart) start, pieces, random, 0, 1, true);
    }

    public static Cave create(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        IntBounds bounds = IntBounds.transformed(x, y, z, -3, 0, 0, 9, 7, 9, facing);
        return !isValidBox(bounds) || StructureComponent.findIntersecting(pieces, bounds) != null ? null : new Cave(depth, random, bounds, facing);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        PropertyHolder brick = Blocks.NETHER_BRICK.getDefaultState();
        PropertyHolder fence = Blocks.NETHER_BRICK_FENCE.getDefaultState();
        PropertyHolder air = Blocks.AIR.getDefaultState();

        // floor, room and roof of the crossing
        this.fillWithBlocks(world, bounds, 0, 0, 0, 8, 1, 8, brick, brick, false);
        this.fillWithBlocks(world, bounds, 0, 2, 0, 8, 5, 8, air, air, false);
        this.fillWithBlocks(world, bounds, 0, 6, 0, 8, 6, 5, brick, brick, false);

        // the corridor walls on either side of the entrance, the crossing's walls with the
        // side ways left open
        this.fillWithBlocks(world, bounds, 0, 2, 0, 2, 5, 0, brick, brick, false);
        this.fillWithBlocks(world, bounds, 6, 2, 0, 8, 5, 0, brick, brick, false);
        this.fillWithBlocks(world, bounds, 0, 2, 4, 0, 5, 5, brick, brick, false);
        this.fillWithBlocks(world, bounds, 8, 2, 4, 8, 5, 5, brick, brick, false);
        this.fillWithBlocks(world, bounds, 1, 2, 5, 7, 5, 5, brick, brick, false);
        this.fillWithBlocks(world, bounds, 3, 2, 5, 5, 3, 5, air, air, false);

        // the balcony beyond the crossing: a floor edged with fences
        this.fillWithBlocks(world, bounds, 1, 1, 6, 7, 1, 8, brick, brick, false);
        this.fillWithBlocks(world, bounds, 0, 2, 6, 0, 3, 8, fence, fence, false);
        this.fillWithBlocks(world, bounds, 8, 2, 6, 8, 3, 8, fence, fence, false);
        this.fillWithBlocks(world, bounds, 1, 2, 8, 7, 2, 8, fence, fence, false);

        for (int x = 0; x <= 8; ++x) {
            for (int z = 0; z <= 5; ++z) {
                this.replaceAirAndLiquidDownwards(world, brick, x, -1, z, bounds);
            }
        }

        return true;
    }
}
