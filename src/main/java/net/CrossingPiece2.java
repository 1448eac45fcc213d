/*
 * A structure piece that reserves a box reaching from a start point in a given direction, chains
 * one neighbouring piece off one face, and fills parts of its box with air. createBoundingBox
 * builds the box from the point and direction and gives null when the box overlaps an existing
 * part. addComponents then adds one chained piece through StructurePieceGenerator at the current
 * generation depth. generate fills fixed regions and a five-step stair with air, placing nothing
 * if the bounds contain liquid. Each method works one way when StructureComponent.getDummy()
 * returns a value and another way when it returns null.
 */
package net;

import java.util.List;
import java.util.Random;

public class CrossingPiece2 extends StructureComponent {
    public CrossingPiece2() {
    }

    @Override
    protected void writeAdditional(NBTTagCompound nbt) {
    }

    @Override
    protected void readAdditional(NBTTagCompound nbt) {
    }

    /**
     * The index goes to the superclass, and the given direction and box are stored as they are, so
     * the box should already come from createBoundingBox.
     */
    public CrossingPiece2(int index, Random random, IntBounds bounds, Direction direction) {
        super(index);
        this.facing = direction;
        this.boundingBox = bounds;
    }

    /**
     * For x=10, y=64, z=20 facing NORTH the box spans x 10..12, y 59..66 and z 12..20. A null
     * result means no box is free at this spot.
     */
    public static IntBounds createBoundingBox(List<StructureComponent> parts, Random random, int x, int y, int z, Direction direction) {
        String marker = StructureComponent.getDummy();
        // The box starts as one column from y-5 to y+2, and each direction widens it by 2 across
        // and stretches it by 8 along the facing.
        IntBounds bounds = new IntBounds(x, y - 5, z, x, y + 2, z);
        String marker2 = marker;

        try {
            if (marker2 != null) {
                switch (direction) {
                    case NORTH:
                        bounds.maxX = x + 2;
                        bounds.minZ = z - 8;
                        break;
                    case SOUTH:
                        bounds.maxX = x + 2;
                        bounds.maxZ = z + 8;
                        break;
                    case WEST:
                        bounds.minX = x - 8;
                        bounds.maxZ = z + 2;
                        break;
                    case EAST:
                        bounds.maxX = x + 8;
                        bounds.maxZ = z + 2;
                        break;
                    default:
                        break;
                }
            } else {
                // without a marker the south, west and east adjustments are applied in turn
                bounds.maxX = x + 2;
                bounds.maxZ = z + 8;
                bounds.minX = x - 8;
                bounds.maxZ = z + 2;
                // Only the last write to each field counts, so the box ends up at x-8..x+8 and
                // z..z+2.
                bounds.maxX = x + 8;
                bounds.maxZ = z + 2;
            }

            // findIntersecting is non-null when any part in the list overlaps the box, and then
            // the placement is refused.
            return StructureComponent.findIntersecting(parts, bounds) != null ? null : bounds;
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }
    }

    @Override
    public void addComponents(StructureComponent parent, List<StructureComponent> parts, Random random) {
        String marker = StructureComponent.getDummy();
        // The depth is read once, so every chained piece gets the same depth.
        int depth = getGenDepth();
        String marker2 = marker;

        try {
            if (facing == null) {
                return;
            }

            // without a marker each case falls through into the next one
            switch (facing) {
                case NORTH:
                    // The new piece starts one block past the north face, at this box's lowest x
                    // and y.
                    StructurePieceGenerator.createChainedPiece(parent, parts, random, boundingBox.minX, boundingBox.minY, boundingBox.minZ - 1, Direction.NORTH, depth);
                    if (marker2 != null) {
                        return;
                    }
                case SOUTH:
                    StructurePieceGenerator.createChainedPiece(parent, parts, random, boundingBox.minX, boundingBox.minY, boundingBox.maxZ + 1, Direction.SOUTH, depth);
                    if (marker2 != null) {
                        return;
                    }
                case WEST:
                    StructurePieceGenerator.createChainedPiece(parent, parts, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ, Direction.WEST, depth);
                    if (marker2 != null) {
                        return;
                    }
                case EAST:
                    // Only EAST starts from maxX + 1, and this case always returns.
                    StructurePieceGenerator.createChainedPiece(parent, parts, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ, Direction.EAST, depth);
                    return;
                default:
                    return;
            }
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        String marker = StructureComponent.getDummy();
        // i is the first stair step the loop below fills.
        int i = 0;

        try {
            if (marker == null) {
                // without a marker the liquid check only decides the starting step
                i = hasLiquidIn(world, bounds) ? 1 : 0;
            } else {
                // Returning false leaves the world untouched whenever the bounds hold any liquid.
                if (hasLiquidIn(world, bounds)) {
                    return false;
                }

                // Fills the top band, y 5..7, across the full width x 0..2 at z 0..1.
                fillWithBlocks(world, bounds, 0, 5, 0, 2, 7, 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
                // Fills the low band, y 0..2, at the far end z 7..8.
                fillWithBlocks(world, bounds, 0, 0, 7, 2, 2, 8, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            }
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }

        for (; i < 5; i++) {
            // With a marker, steps 0 to 3 are lowered by one and step 4 is not. For i=0 this fills
            // y 4..7 at z=2, for i=3 y 1..4 at z=5, and for i=4 y 1..3 at z=6.
            int lowering = marker != null ? (i < 4 ? 1 : 0) : i;
            int side = 5 - i - lowering;
            fillWithBlocks(world, bounds, 0, side, 2 + i, 2, 7 - i, 2 + i, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            if (marker == null) {
                break;
            }
        }

        return true;
    }

    /**
     * Returns its argument unchanged, so callers throw the same exception they caught.
     */
    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }
}
