/*
 * Builds a square stone shrine as one piece of a larger generated structure. createPiece works out
 * an oriented bounding box and returns null when that box is invalid or overlaps a piece already
 * placed. addComponents asks for a follow-on piece through findNextPiece. generate draws the shape
 * in local coordinates, x and z from 0 to 12 and y from -1 to 13. Later fills overwrite earlier
 * ones, so the order of the calls shapes the result.
 */
package net;

import java.util.List;
import java.util.Random;

public class ShrinePiece extends WeightedPieceBase
{
    public ShrinePiece()
    {
    }

    /**
     * Stores orientation and box in inherited fields; generate's offset helpers read them to turn
     * local coordinates into world ones.
     */
    public ShrinePiece(int type, Random random, IntBounds boundingBox, Direction orientation)
    {
        super(type);
        this.facing = orientation;
        this.boundingBox = boundingBox;
    }

    @Override
    public void addComponents(StructureComponent start, List<StructureComponent> pieces, Random random)
    {
        // start is cast to PieceStart, so it must be one; the numbers and the flag are passed
        // through to findNextPiece unchanged.
        this.findNextPiece((PieceStart)start, pieces, random, 5, 3, true);
    }

    public static ShrinePiece createPiece(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction orientation, int type)
    {
        // Box comes from anchor x, y, z, the fixed offsets and extents, and the orientation.
        IntBounds boundingBox = IntBounds.transformed(x, y, z, -5, -3, 0, 13, 14, 13, orientation);
        // Gives null, not a piece, when isValidBox fails or any listed piece intersects the box,
        // so callers must check for null.
        return !isValidBox(boundingBox) || StructureComponent.findIntersecting(pieces, boundingBox) != null ? null : new ShrinePiece(type, random, boundingBox, orientation);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds)
    {
        // Cobblestone base at y 3 to 4, then a solid mossy block from y 5 to 13 that the following
        // cobblestone fills partly replace.
        this.fillWithBlocks(world, bounds, 0, 3, 0, 12, 4, 12, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 0, 5, 0, 12, 13, 12, Blocks.MOSSY_COBBLESTONE.getDefaultState(), Blocks.MOSSY_COBBLESTONE.getDefaultState(), false);
        // Side walls two blocks thick at x 0 to 1 and x 11 to 12.
        this.fillWithBlocks(world, bounds, 0, 5, 0, 1, 12, 12, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 11, 5, 0, 12, 12, 12, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        // Wall segments at z 11 to 12 and z 0 to 1; x 5 to 7 is covered only from y 9 up, so y 5
        // to 8 there keeps the mossy fill.
        this.fillWithBlocks(world, bounds, 2, 5, 11, 4, 12, 12, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 8, 5, 11, 10, 12, 12, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 5, 9, 11, 7, 12, 12, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 2, 5, 0, 4, 12, 1, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 8, 5, 0, 10, 12, 1, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 5, 9, 0, 7, 12, 1, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        // Cobblestone slab at y 11 to 12 over the interior x 2 to 10, z 2 to 10.
        this.fillWithBlocks(world, bounds, 2, 11, 2, 10, 12, 10, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 5, 8, 0, 7, 8, 0, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
        int k;

        // k takes the six odd values 1 to 11; for example, k = 1 puts cobblestone at 1 and fence
        // at 2 on the y 13 rim, and k = 11 puts cobblestone at 11 and fence at 12.
        for (k = 1; k <= 11; k += 2)
        {
            this.fillWithBlocks(world, bounds, k, 10, 0, k, 11, 0, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
            this.fillWithBlocks(world, bounds, k, 10, 12, k, 11, 12, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
            this.fillWithBlocks(world, bounds, 0, 10, k, 0, 11, k, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
            this.fillWithBlocks(world, bounds, 12, 10, k, 12, 11, k, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
            this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), k, 13, 0, bounds);
            this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), k, 13, 12, bounds);
            this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 0, 13, k, bounds);
            this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 12, 13, k, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), k + 1, 13, 0, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), k + 1, 13, 12, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 13, k + 1, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 12, 13, k + 1, bounds);
        }

        // Fences at rim position 0, which the loop's k + 1 (smallest value 2) never reaches.
        this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 13, 0, bounds);
        this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 13, 12, bounds);
        this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 0, 13, 0, bounds);
        this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 12, 13, 0, bounds);
        int l;

        // l takes 3, 5, 7 and 9, placing fence pairs at y 7 to 8 in the side walls at x 1 and x
        // 11.
        for (l = 3; l <= 9; l += 2)
        {
            this.fillWithBlocks(world, bounds, 1, 7, l, 1, 8, l, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
            this.fillWithBlocks(world, bounds, 11, 7, l, 11, 8, l, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
        }

        // Cross-shaped cobblestone layer at y 2, with arms along z at x 4 to 8 and along x at z 4
        // to 8.
        this.fillWithBlocks(world, bounds, 4, 2, 0, 8, 2, 12, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 0, 2, 4, 12, 2, 8, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        // Four arm blocks at y 0 to 1; the centre x 4 to 8, z 4 to 8 is left out of these fills.
        this.fillWithBlocks(world, bounds, 4, 0, 0, 8, 1, 3, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 4, 0, 9, 8, 1, 12, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 0, 0, 4, 3, 1, 8, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 9, 0, 4, 12, 1, 8, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);

        // Edge blocks at y -1 under the z arms: x 4 to 8 with z 0 to 2, mirrored by 12 - z to z 10
        // to 12.
        for (l = 4; l <= 8; ++l)
        {
            for (int z = 0; z <= 2; ++z)
            {
                this.placeEdgeBlock(world, Blocks.COBBLESTONE.getDefaultState(), l, -1, z, bounds);
                this.placeEdgeBlock(world, Blocks.COBBLESTONE.getDefaultState(), l, -1, 12 - z, bounds);
            }
        }

        // Same for the x arms: x 0 to 2, mirrored to 10 to 12, with z 4 to 8.
        for (l = 0; l <= 2; ++l)
        {
            for (int z = 4; z <= 8; ++z)
            {
                this.placeEdgeBlock(world, Blocks.COBBLESTONE.getDefaultState(), l, -1, z, bounds);
                this.placeEdgeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 12 - l, -1, z, bounds);
            }
        }

        // A 3 by 3 slab centred on (6, 6) at y 5 comes first, so the trapdoor placed afterwards
        // replaces its centre.
        this.fillWithBlocks(world, bounds, 5, 5, 5, 7, 5, 7, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillWithBlocks(world, bounds, 6, 1, 6, 6, 4, 6, Blocks.MOSSY_COBBLESTONE.getDefaultState(), Blocks.MOSSY_COBBLESTONE.getDefaultState(), false);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 6, 0, 6, bounds);
        this.placeBlock(world, Blocks.TRAPDOOR.getDefaultState(), 6, 5, 6, bounds);
        // The trapdoor's local point (6, 5, 6) is converted to world coordinates so that the
        // update targets the trapdoor's real position.
        BlockPos blockpos = new BlockPos(this.getXWithOffset(6, 6), this.getYWithOffset(5), this.getZWithOffset(6, 6));

        // Skips the forced update when that position lies outside the bounds being generated.
        if (bounds.containsPoint(blockpos))
        {
            world.forceBlockUpdateTick(Blocks.TRAPDOOR, blockpos, random);
        }

        // Returns true on every call; no step here stops generation.
        return true;
    }
}
