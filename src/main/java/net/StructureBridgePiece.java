/*
 * Builds a 6×6 structure piece that starts 15 blocks tall and spawns four neighbouring room
 * pieces, one off each side. addComponents runs from the bounding box set in the constructor.
 * generate then moves the box vertically to the terrain height on its first call and builds a
 * shaft, fences, a cap and a gravel ring. The outcome of both the constructor and generate also
 * depends on whether StructureComponent.getStrings() returns null.
 */
package net;

import java.util.List;
import java.util.Random;

public class StructureBridgePiece extends BranchingStructurePiece
{
    public StructureBridgePiece()
    {
    }

    public StructureBridgePiece(WorldGenStartPiece startPiece, int type, Random random, int x, int z)
    {
        super(startPiece, type);
        String strings = StructureComponent.getStrings();

        if (strings != null)
        {
            // The switch below changes nothing, so the random facing does not affect the bounds
            // set next.
            this.facing = Directions.HORIZONTAL.random(random);

            // every horizontal direction uses the same bounds
            switch (DirectionSwitchMap5.ordinalMap[this.facing.ordinal()])
            {
                case 1:
                case 2:
                default:
                    break;
            }
        }

        // The box covers x..x+5 and z..z+5 (6 blocks each way) and y 64..78. generate later shifts
        // it vertically.
        this.boundingBox = new IntBounds(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
    }

    @Override
    public void addComponents(StructureComponent start, List<StructureComponent> components, Random random)
    {
        // Each call places a room one block outside one face of the box, at maxY - 4 and inset one
        // block along that face. For example, with minX = 10 and minZ = 20, the west room starts
        // at x 9, z 21. All four rooms reuse this piece's depth.
        StructureGenerator.placeRoomPiece((WorldGenStartPiece)start, components, random, this.boundingBox.minX - 1, this.boundingBox.maxY - 4, this.boundingBox.minZ + 1, Direction.WEST, this.getDepth());
        StructureGenerator.placeRoomPiece((WorldGenStartPiece)start, components, random, this.boundingBox.maxX + 1, this.boundingBox.maxY - 4, this.boundingBox.minZ + 1, Direction.EAST, this.getDepth());
        StructureGenerator.placeRoomPiece((WorldGenStartPiece)start, components, random, this.boundingBox.minX + 1, this.boundingBox.maxY - 4, this.boundingBox.minZ - 1, Direction.NORTH, this.getDepth());
        StructureGenerator.placeRoomPiece((WorldGenStartPiece)start, components, random, this.boundingBox.minX + 1, this.boundingBox.maxY - 4, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getDepth());
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds)
    {

        String strings = StructureComponent.getStrings();
        int z = this.chainIndex;

        if (strings != null)
        {
            // A negative chainIndex means the height has not been fixed yet. This happens only
            // once, because the computed height is stored back.
            if (this.chainIndex < 0)
            {
                this.chainIndex = computeAverageHeight(world, bounds);

                // If no height can be computed, the piece reports success without placing
                // anything.
                if (this.chainIndex < 0)
                {
                    return true;
                }

                // Moves the box so that maxY sits three above the computed height. For example,
                // maxY 78 and height 70 give an offset of 70 - 78 + 3 = -5, so maxY becomes 73.
                this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 3, 0);
            }

            // The shaft spans relative x and z 1..4 and y 0..12, filled with cobblestone and
            // flowing-water states. The four air blocks below open its top centre.
            this.fillBlocks(world, bounds, 1, 0, 1, 4, 12, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.FLOWING_WATER.getDefaultState(), false);
            this.placeBlock(world, Blocks.AIR.getDefaultState(), 2, 12, 2, bounds);
            this.placeBlock(world, Blocks.AIR.getDefaultState(), 3, 12, 2, bounds);
            this.placeBlock(world, Blocks.AIR.getDefaultState(), 2, 12, 3, bounds);
            this.placeBlock(world, Blocks.AIR.getDefaultState(), 3, 12, 3, bounds);
            // Fence posts two high stand at the four inner corners and hold up the cobblestone
            // slab at y 15.
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 13, 1, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 14, 1, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 13, 1, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 14, 1, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 13, 4, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 14, 4, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 13, 4, bounds);
            this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 14, 4, bounds);
            this.fillBlocks(world, bounds, 1, 15, 1, 4, 15, 4, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
            // Resets z so the ring loop below starts at the first row. Otherwise it starts from
            // chainIndex.
            z = 0;
        }

        while (z <= 5) {
            if (strings == null) {
                return false;
            }

            for (int x = 0; x <= 5; x++) {
                // only the outer ring of the 6x6 area
                if (x == 0 || x == 5 || z == 0 || z == 5) {
                    this.placeBlock(world, Blocks.GRAVEL.getDefaultState(), x, 11, z, bounds);
                    this.clearBlocksAbove(world, x, 12, z, bounds);
                }
            }

            z++;
        }
        return true;
    }
}
