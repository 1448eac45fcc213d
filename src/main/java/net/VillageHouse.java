/*
 * Builds a village house in a 9 x 7 x 11 box: a sloped-roof plank and cobblestone room at local z
 * 0..5, with a fenced cobblestone yard behind it at z 6..10. The create factory orients the box.
 * It returns null when hasValidState fails or a piece already in children overlaps the box. On the
 * first generate call the box is moved so local y 0 sits at the ground's average height, and later
 * calls reuse that offset. generate then places blocks in a fixed order, so later placements
 * replace earlier ones, and ends with a foundation, a cleared space above and placeSegment.
 */
package net;

import java.util.List;
import java.util.Random;

public class VillageHouse extends BranchingStructurePiece {
	public VillageHouse() {
	}

	/**
	 * Stores the direction and a box that create has already transformed.
	 */
	public VillageHouse(WorldGenStartPiece start, int depth, Random random, IntBounds boundingBox, Direction direction) {
		super(start, depth);
		this.facing = direction;
		this.boundingBox = boundingBox;
	}

	public static VillageHouse create(WorldGenStartPiece start, List<StructureComponent> children, Random random, int x, int y, int z, Direction direction, int depth) {
		// The box is anchored at (x, y, z) with size 9 in x, 7 in y and 11 in z before the
		// direction turns it.
		IntBounds boundingBox = IntBounds.transformed(x, y, z, 0, 0, 0, 9, 7, 11, direction);
		// Callers must handle null, which stands for either rejection.
		return !hasValidState(boundingBox) ? null : StructureComponent.findIntersecting(children, boundingBox) != null ? null : new VillageHouse(start, depth, random, boundingBox, direction);
	}

	@Override
	public boolean generate(World world, Random random, IntBounds boundingBox) {
		if (this.chainIndex < 0) {
			this.chainIndex = computeAverageHeight(world, boundingBox);
			// A value still below zero means no usable height was found; nothing is built, true is
			// returned, and the next call tries again.
			if (this.chainIndex < 0) {
				return true;
			}

			// The shift is chainIndex - maxY + 6, so maxY becomes chainIndex + 6 and, in a 7-tall
			// box, minY becomes chainIndex. With maxY 72 and chainIndex 64 the shift is -2, giving
			// y 64..70.
			this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 7 - 1, 0);
		}

		// Clears the room interior and the yard before anything is built.
		placeFill(world, boundingBox, 1, 1, 1, 7, 4, 4, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
		placeFill(world, boundingBox, 2, 1, 6, 8, 4, 10, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
		placeFill(world, boundingBox, 2, 0, 6, 8, 0, 10, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 6, 0, 6, boundingBox);
		// Fences close the yard at x 2, x 8 and z 10; its z 6 side faces the back door.
		placeFill(world, boundingBox, 2, 1, 6, 2, 1, 10, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
		placeFill(world, boundingBox, 8, 1, 6, 8, 1, 10, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
		placeFill(world, boundingBox, 3, 1, 10, 7, 1, 10, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
		// Plank floor; part of it is later replaced by double stone slab.
		placeFill(world, boundingBox, 1, 0, 1, 7, 0, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
		// Side walls at x 0 and 8 are cobblestone up to y 3. The front wall at z 0 and the back
		// wall at z 5 are cobblestone at y 0..1 and planks at y 2..3.
		placeFill(world, boundingBox, 0, 0, 0, 0, 3, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		placeFill(world, boundingBox, 8, 0, 0, 8, 3, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		placeFill(world, boundingBox, 1, 0, 0, 7, 1, 0, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		placeFill(world, boundingBox, 1, 0, 5, 7, 1, 5, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
		placeFill(world, boundingBox, 1, 2, 0, 7, 3, 0, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
		placeFill(world, boundingBox, 1, 2, 5, 7, 3, 5, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
		// Beams at y 4 on z 1 and z 4, a slab of planks at y 5 over z 2..3, and the gable gaps
		// filled below.
		placeFill(world, boundingBox, 0, 4, 1, 8, 4, 1, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
		placeFill(world, boundingBox, 0, 4, 4, 8, 4, 4, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
		placeFill(world, boundingBox, 0, 5, 2, 8, 5, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 0, 4, 2, boundingBox);
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 0, 4, 3, boundingBox);
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 8, 4, 2, boundingBox);
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 8, 4, 3, boundingBox);
		// i is used for the slope rising from the front, j for the slope rising from the back.
		int i = getMetaFor(Blocks.OAK_STAIRS, 3);
		int j = getMetaFor(Blocks.OAK_STAIRS, 2);

		// For k from -1 to 2 the stairs go at (x, 4+k, k) and (x, 4+k, 5-k). k = -1 gives y 3 at z
		// -1 and z 6, one block past each wall; k = 2 gives the ridge at y 6 on z 2 and 3.
		for (int k = -1; k <= 2; k++) {
			for (int l = 0; l <= 8; l++) {
				placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(i), l, 4 + k, k, boundingBox);
				placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(j), l, 4 + k, 5 - k, boundingBox);
			}
		}

		placeBlock(world, Blocks.LOG.getDefaultState(), 0, 2, 1, boundingBox);
		placeBlock(world, Blocks.LOG.getDefaultState(), 0, 2, 4, boundingBox);
		placeBlock(world, Blocks.LOG.getDefaultState(), 8, 2, 1, boundingBox);
		placeBlock(world, Blocks.LOG.getDefaultState(), 8, 2, 4, boundingBox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, boundingBox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 3, boundingBox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 2, boundingBox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 8, 2, 3, boundingBox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 2, 2, 5, boundingBox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 3, 2, 5, boundingBox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 5, 2, 0, boundingBox);
		placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 6, 2, 5, boundingBox);
		// A fence with a pressure plate on top at (2, 1..2, 3), with a plank and two stairs placed
		// next to it.
		placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 2, 1, 3, boundingBox);
		placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), 2, 2, 3, boundingBox);
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 1, 1, 4, boundingBox);
		placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(getMetaFor(Blocks.OAK_STAIRS, 3)), 2, 1, 4, boundingBox);
		placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(getMetaFor(Blocks.OAK_STAIRS, 1)), 1, 1, 3, boundingBox);
		// Replaces the planks at x 5..7, z 1..3 with double stone slab and adds two more blocks on
		// top at (6, 1, 1..2).
		placeFill(world, boundingBox, 5, 0, 1, 7, 0, 3, Blocks.DOUBLE_STONE_SLAB.getDefaultState(), Blocks.DOUBLE_STONE_SLAB.getDefaultState(), false);
		placeBlock(world, Blocks.DOUBLE_STONE_SLAB.getDefaultState(), 6, 1, 1, boundingBox);
		placeBlock(world, Blocks.DOUBLE_STONE_SLAB.getDefaultState(), 6, 1, 2, boundingBox);
		// Planks fill the wall column first, then placeDoor puts the doorway at (2, 1, 0), with
		// the torch inside above it.
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 2, 1, 0, boundingBox);
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 2, 2, 0, boundingBox);
		placeBlock(world, Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, facing), 2, 3, 1, boundingBox);
		placeDoor(world, boundingBox, random, 2, 1, 0, Direction.byHorizontalIndex(getMetaFor(Blocks.OAK_DOOR, 1)));
		// Step in front of the door only where there is an inert block above solid ground
		if (getBlockAt(world, 2, 0, -1, boundingBox).getBlockType().getMaterial() == BlockBehavior.INERT
			&& getBlockAt(world, 2, -1, -1, boundingBox).getBlockType().getMaterial() != BlockBehavior.INERT) {
			// Local z -1 is just outside the front wall, so the step sits at the door.
			placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(getMetaFor(Blocks.STONE_STAIRS, 3)), 2, 0, -1, boundingBox);
		}

		// Same pattern for the back door at (6, 1, 5), which opens onto the yard; its torch faces
		// the opposite way.
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 6, 1, 5, boundingBox);
		placeBlock(world, Blocks.PLANKS.getDefaultState(), 6, 2, 5, boundingBox);
		placeBlock(world, Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, facing.getOpposite()), 6, 3, 4, boundingBox);
		placeDoor(world, boundingBox, random, 6, 1, 5, Direction.byHorizontalIndex(getMetaFor(Blocks.OAK_DOOR, 1)));

		// Covers only the room footprint, x 0..8 and z 0..4. Each column is cleared from y 7 and
		// gets a cobblestone foundation from y -1, so the yard gets no foundation.
		for (int m = 0; m < 5; m++) {
			for (int n = 0; n < 9; n++) {
				clearColumn(world, n, 7, m, boundingBox);
				placeFoundation(world, Blocks.COBBLESTONE.getDefaultState(), n, -1, m, boundingBox);
			}
		}

		placeSegment(world, boundingBox, 4, 1, 2, 2);
		return true;
	}

	@Override
	protected int adjustY(int from, int to) {
		// When from is 0 the result is fixed at 4; every other value goes to the parent.
		return from == 0 ? 4 : super.adjustY(from, to);
	}
}
