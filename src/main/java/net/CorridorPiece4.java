/*
 * Builds a stair corridor that descends from an entry at y7 on its near face to an opening at y1
 * on its far face. createPiece orients a box from the entry point and returns a piece only when
 * isLargeEnough passes and findOverlap finds no existing component, otherwise null. addComponents
 * extends the structure forward at offsets 1, 1. What generate places and returns depends on
 * getFlag and hasSpace.
 */
package net;

import java.util.List;
import java.util.Random;

public class CorridorPiece4
	extends AbstractDoorPiece
{
	public CorridorPiece4() {
	}

	public CorridorPiece4(int componentIndex, Random r, IntBounds sbb, Direction direction) {
		super(componentIndex);
		facing = direction;
		type = randomType(r);
		boundingBox = sbb;
	}

	@Override
	public void addComponents(StructureComponent students, List<StructureComponent> l, Random r) {
		generateForward((StructureStartPiece) students, l, r, 1, 1);
	}

	public static CorridorPiece4 createPiece(List<StructureComponent> structurecomponents, Random r, int i, int j, int k,
		Direction direction, int componentIndex) {
		// The extents 5 by 11 by 8 match the fill in generate, which runs from 0,0,0 to 4,10,7.
		IntBounds sbb = IntBounds.transformed(i, j, k, -1, -7, 0, 5, 11, 8, direction);
		return isLargeEnough(sbb)
			&& StructureComponent.findOverlap(structurecomponents, sbb) == null
				? new CorridorPiece4(componentIndex, r, sbb, direction) : null;
	}

	@Override
	public boolean generate(World world, Random rand, IntBounds bounds) {
		String flag = StructureComponent.getFlag();
		int i;
		if (flag == null) {
			// without the flag only one stair row is placed
			i = hasSpace(world, bounds) ? 1 : 0;
		} else {
			// When the flag is set, a true hasSpace result aborts before any block is placed.
			if (hasSpace(world, bounds)) {
				return false;
			}
			fillBoxRandom(world, bounds, 0, 0, 0, 4, 10, 7, true, rand, BlockStateFactory.blockSelector());
			placeStructure(world, rand, bounds, type, 1, 7, 0);
			placeStructure(world, rand, bounds, DoorType.OPENING, 1, 1, 7);
			i = stateIndex(Blocks.STONE_STAIRS, 2);
		}
		// Step k puts a three-wide stair row at y 6-k, z 1+k, so k=0 lands at y6 z1 and k=5 at y1
		// z6: one block down for each block forward.
		for (int k = 0; k < 6; k++) {
			placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(i), 1, 6 - k, 1 + k, bounds);
			placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(i), 2, 6 - k, 1 + k, bounds);
			placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(i), 3, 6 - k, 1 + k, bounds);
			if (flag == null) {
				break;
			}
			// Stone brick goes one block under each step, but the guard stops it at k=4 (y1, z5),
			// so the loop places nothing under the last step at y1.
			if (k < 5) {
				placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 1, 5 - k, 1 + k, bounds);
				placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 2, 5 - k, 1 + k, bounds);
				placeBlock(world, Blocks.STONEBRICK.getDefaultState(), 3, 5 - k, 1 + k, bounds);
			}
		}
		return true;
	}
}
