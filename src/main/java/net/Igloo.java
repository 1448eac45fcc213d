package net;

import java.util.List;
import java.util.Random;

/**
 * A corridor of the nether fortress that goes down a flight of stairs: it is entered seven
 * blocks up, steps down one block for each block forward and runs on level to its far end.
 */
public class Igloo extends WeightedPieceBase {
    private static final int DROP = 7;

    public Igloo() {
    }

    public Igloo(int depth, Random random, IntBounds bounds, Direction facing) {
        super(depth);
        this.facing = facing;
        this.boundingBox = bounds;
    }

    @Override
    public void addComponents(StructureComponent start, List<StructureComponent> pieces, Random random) {
        this.findNextPiece((PieceStart) start, pieces, random, 1, 0, true);
    }

    public static Igloo create(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing, int depth) {
        IntBounds bounds = IntBounds.transformed(x, y, z, -1, -DROP, 0, 5, 14, 10, facing);
        return !isValidBox(bounds) || StructureComponent.findIntersecting(pieces, bounds) != null ? null : new Igloo(depth, random, bounds, facing);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        PropertyHolder brick = Blocks.NETHER_BRICK.getDefaultState();
        PropertyHolder fence = Blocks.NETHER_BRICK_FENCE.getDefaultState();
        PropertyHolder air = Blocks.AIR.getDefaultState();
        // the stairs rise towards the entrance (local z 0)
        PropertyHolder stairs = Blocks.NETHER_BRICK_STAIRS.getStateFromMeta(this.getMetadataWithOffset(Blocks.NETHER_BRICK_STAIRS, 2));

        for (int z = 0; z <= 9; ++z) {
            int floor = DROP - Math.min(z, DROP);
            this.fillWithBlocks(world, bounds, 0, 0, z, 4, floor, z, brick, brick, false);
            this.fillWithBlocks(world, bounds, 1, floor + 1, z, 3, floor + 5, z, air, air, false);
            this.fillWithBlocks(world, bounds, 0, floor + 1, z, 0, floor + 5, z, brick, brick, false);
            this.fillWithBlocks(world, bounds, 4, floor + 1, z, 4, floor + 5, z, brick, brick, false);
            this.fillWithBlocks(world, bounds, 0, floor + 6, z, 4, floor + 6, z, brick, brick, false);

            if ((z & 1) == 1) {
                this.setBlockState(world, fence, 0, floor + 3, z, bounds);
                this.setBlockState(world, fence, 4, floor + 3, z, bounds);
            }

            if (z >= 1 && z <= DROP) {
                this.fillWithBlocks(world, bounds, 1, floor + 1, z, 3, floor + 1, z, stairs, stairs, false);
            }

            for (int x = 0; x <= 4; ++x) {
                this.replaceAirAndLiquidDownwards(world, brick, x, -1, z, bounds);
            }
        }

        return true;
    }
}
