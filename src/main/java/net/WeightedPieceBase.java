/*
 * A base class for pieces that grow a structure by choosing the next piece at random by weight.
 * findNextPiece, findPieceSouth and findPieceNorth work out a point just outside one face of the
 * box and a new direction, then pass them to generateNext. generateNext keeps growth within 112
 * blocks of the start piece, picks the start's primary or secondary slot list and calls pickPiece.
 * pickPiece rolls against totalWeight, asks StructureFactory2 to build the chosen type and falls
 * back to CorridorPiece.create. PieceStart carries the shared state: the slot lists, the last
 * entry used and the list of placed pieces. pickPiece raises slot counts and removes slots that
 * are no longer active.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

abstract class WeightedPieceBase extends StructureComponent {
    /**
     * The list is static and mutable, so every subclass and instance shares the same entries.
     */
    protected static final List<WeightedLoot> pieceWeights = Lists.newArrayList(new WeightedLoot[]{new WeightedLoot(Items.DIAMOND, 0, 1, 3, 5), new WeightedLoot(Items.IRON_INGOT, 0, 1, 5, 5), new WeightedLoot(Items.GOLD_INGOT, 0, 1, 3, 15), new WeightedLoot(Items.GOLDEN_SWORD, 0, 1, 1, 5), new WeightedLoot(Items.GOLDEN_CHESTPLATE, 0, 1, 1, 5), new WeightedLoot(Items.FLINT_AND_STEEL, 0, 1, 1, 5), new WeightedLoot(Items.NETHER_WART, 0, 3, 7, 5), new WeightedLoot(Items.SADDLE, 0, 1, 1, 10), new WeightedLoot(Items.GOLDEN_HORSE_ARMOR, 0, 1, 1, 8), new WeightedLoot(Items.IRON_HORSE_ARMOR, 0, 1, 1, 5), new WeightedLoot(Items.DIAMOND_HORSE_ARMOR, 0, 1, 1, 3), new WeightedLoot(Item.fromBlock(Blocks.OBSIDIAN), 0, 2, 4, 2)});

    public WeightedPieceBase() {
    }

    protected WeightedPieceBase(int index) {
        super(index);
    }

    @Override
    protected void writeAdditional(NBTTagCompound nbt) {
    }

    @Override
    protected void readAdditional(NBTTagCompound nbt) {
    }

    /**
     * The index field of each slot serves as its weight. With weights 10 and 20 and at least one
     * slot below its limit, the result is 30. If no slot has room, or the list is empty, the
     * result is -1 when a marker is present.
     */
    private int totalWeight(List<SlotInfo> slots) {
        boolean hasRoom = false;
        String marker = StructureComponent.getDummy();
        int sum = 0;
        Iterator<SlotInfo> iterator = slots.iterator();
        String marker2 = marker;

        while (iterator.hasNext()) {
            SlotInfo slot = iterator.next();

            try {
                // without a marker the first entry's limit is returned as it is
                if (marker2 == null) {
                    return slot.limit;
                }

                if (slot.limit > 0 && slot.count < slot.limit) {
                    hasRoom = true;
                }

                sum += slot.index;
            } catch (WrappedException exception) {
                throw rethrow(exception);
            }
        }

        try {
            // Without a marker, an empty list falls through to here and gives 0.
            return marker2 != null ? (hasRoom ? sum : -1) : sum;
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * The result is never null: each route either builds a chosen piece or ends in
     * CorridorPiece.create.
     */
    private WeightedPieceBase pickPiece(PieceStart start, List<SlotInfo> slots, List<StructureComponent> parts, Random random, int x, int y, int z, Direction direction, int depth) {
        String marker = StructureComponent.getDummy();
        int total = totalWeight(slots);
        String marker2 = marker;

        if (marker2 == null) {
            // without a marker the first entry's weight is taken from the total until at least 5 remain
            int remaining = 0;
            while (remaining < 5) {
                Iterator<SlotInfo> iterator = slots.iterator();
                if (!iterator.hasNext()) {
                    break;
                }

                remaining = total - iterator.next().index;
            }

            // Without a marker the weights are never rolled and a corridor piece is always
            // returned.
            return CorridorPiece.create(parts, random, x, y, z, direction, depth);
        }

        // Placement is skipped when the total is 0 or -1, or once depth passes 30, and then the
        // corridor fallback is used.
        boolean canPlace = total > 0 && depth <= 30;
        int tries = 0;

        // At most five rolls are made, and each failed roll starts a fresh walk over the list.
        while (tries < 5 && canPlace) {
            tries++;
            int roll = random.nextInt(total);
            int remaining = roll;
            Iterator<SlotInfo> iterator = slots.iterator();

            while (iterator.hasNext()) {
                SlotInfo current = iterator.next();
                // Weights are subtracted in order until the roll goes negative. With weights 10
                // and 20 and a roll of 15, the walk goes 5 and then -15, so the second slot is
                // chosen.
                remaining -= current.index;

                try {
                    if (remaining < 0) {
                        // A slot that fails checkLimit, or that repeats the last entry without
                        // being flagged, ends this roll instead of moving to the next slot.
                        if (!current.checkLimit(depth) || current == start.entry && !current.flagged) {
                            break;
                        }

                        WeightedPieceBase created = StructureFactory2.create(current, parts, random, x, y, z, direction, depth);
                        if (created != null) {
                            // Only a successful build raises the count and records the entry. A
                            // slot that is no longer active is removed, so later totals leave it
                            // out.
                            current.count++;
                            start.entry = current;
                            if (!current.isActive()) {
                                slots.remove(current);
                            }

                            return created;
                        }
                    }
                } catch (WrappedException exception) {
                    throw rethrow(exception);
                }
            }
        }

        return CorridorPiece.create(parts, random, x, y, z, direction, depth);
    }

    /**
     * Candidates with x more than 112 from the start's minX, or with z more than 112 from its minZ
     * when a marker is present, get a corridor piece instead. That piece is not added to either
     * list and keeps the unincremented depth.
     */
    private StructureComponent generateNext(PieceStart start, List<StructureComponent> parts, Random random, int x, int y, int z, Direction direction, int depth, boolean flag) {
        String marker = StructureComponent.getDummy();

        try {
            // without a marker only the x distance is checked and the piece is not registered
            if (Math.abs(x - start.getBoundingBox().minX) <= 112 && (marker == null || Math.abs(z - start.getBoundingBox().minZ) <= 112)) {
                List<SlotInfo> slots = start.primaryTypes;
                if (flag) {
                    slots = start.secondaryTypes;
                }

                // The depth is incremented here, so pickPiece's limit of 30 counts generations
                // away from the start.
                WeightedPieceBase next = pickPiece(start, slots, parts, random, x, y, z, direction, depth + 1);
                if (marker != null && next != null) {
                    // The piece is recorded in both the shared parts list and the start's own
                    // piece list.
                    parts.add(next);
                    start.pieces.add(next);
                }

                return next;
            }
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }

        return CorridorPiece.create(parts, random, x, y, z, direction, depth);
    }

    /**
     * Continues straight ahead, with side shifting across the width and height shifting y. Facing
     * NORTH with minX=0, minY=40 and minZ=10, side 1 and height 0 give the point (1, 40, 9).
     */
    protected StructureComponent findNextPiece(PieceStart start, List<StructureComponent> parts, Random random, int side, int height, boolean flag) {
        try {
            if (facing == null) {
                return null;
            }

            switch (facing) {
                case NORTH:
                    return generateNext(start, parts, random, boundingBox.minX + side, boundingBox.minY + height, boundingBox.minZ - 1, facing, getGenDepth(), flag);
                case SOUTH:
                    return generateNext(start, parts, random, boundingBox.minX + side, boundingBox.minY + height, boundingBox.maxZ + 1, facing, getGenDepth(), flag);
                case WEST:
                    return generateNext(start, parts, random, boundingBox.minX - 1, boundingBox.minY + height, boundingBox.minZ + side, facing, getGenDepth(), flag);
                case EAST:
                    return generateNext(start, parts, random, boundingBox.maxX + 1, boundingBox.minY + height, boundingBox.minZ + side, facing, getGenDepth(), flag);
                default:
                    return null;
            }
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Here side shifts y and height shifts the horizontal position. NORTH and SOUTH both lead to
     * minZ - 1 heading NORTH, and WEST and EAST both lead to minX - 1 heading WEST.
     */
    protected StructureComponent findPieceSouth(PieceStart start, List<StructureComponent> parts, Random random, int side, int height, boolean flag) {
        try {
            if (facing == null) {
                return null;
            }

            switch (facing) {
                case NORTH:
                    return generateNext(start, parts, random, boundingBox.minX + height, boundingBox.minY + side, boundingBox.minZ - 1, Direction.NORTH, getGenDepth(), flag);
                case SOUTH:
                    return generateNext(start, parts, random, boundingBox.minX + height, boundingBox.minY + side, boundingBox.minZ - 1, Direction.NORTH, getGenDepth(), flag);
                case WEST:
                    return generateNext(start, parts, random, boundingBox.minX - 1, boundingBox.minY + side, boundingBox.minZ + height, Direction.WEST, getGenDepth(), flag);
                case EAST:
                    return generateNext(start, parts, random, boundingBox.minX - 1, boundingBox.minY + side, boundingBox.minZ + height, Direction.WEST, getGenDepth(), flag);
                default:
                    return null;
            }
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * NORTH and SOUTH both lead to maxZ + 1 heading SOUTH, and WEST and EAST both lead to maxX + 1
     * heading EAST, with the same side and height roles as findPieceSouth.
     */
    protected StructureComponent findPieceNorth(PieceStart start, List<StructureComponent> parts, Random random, int side, int height, boolean flag) {
        try {
            if (facing == null) {
                return null;
            }

            switch (facing) {
                case NORTH:
                    return generateNext(start, parts, random, boundingBox.minX + height, boundingBox.minY + side, boundingBox.maxZ + 1, Direction.SOUTH, getGenDepth(), flag);
                case SOUTH:
                    return generateNext(start, parts, random, boundingBox.minX + height, boundingBox.minY + side, boundingBox.maxZ + 1, Direction.SOUTH, getGenDepth(), flag);
                case WEST:
                    return generateNext(start, parts, random, boundingBox.maxX + 1, boundingBox.minY + side, boundingBox.minZ + height, Direction.EAST, getGenDepth(), flag);
                case EAST:
                    return generateNext(start, parts, random, boundingBox.maxX + 1, boundingBox.minY + side, boundingBox.minZ + height, Direction.EAST, getGenDepth(), flag);
                default:
                    return null;
            }
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * With a marker, a null box gives false and otherwise minY must be above 10, so minY 10 gives
     * false and 11 gives true.
     */
    protected static boolean isValidBox(IntBounds bounds) {
        String marker = StructureComponent.getDummy();
        boolean hasSurface = false;

        try {
            // without a marker only the parity of the lowest y counts
            if (marker == null) {
                return (bounds.minY & 1) != 0;
            }

            hasSurface = bounds != null && bounds.minY > 10;
            return hasSurface;
        } catch (WrappedException exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Returns the exception unchanged, so each catch block rethrows the same object.
     */
    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }
}
