/*
 * Builds a hall 9 wide, 5 high and 11 deep, split lengthwise by a wall at x4 that holds two oak
 * doors and a barred window. The entry door type sits on the near face and an air opening on the
 * far face. createPiece returns a piece only when its oriented box is large enough and overlaps no
 * listed component, otherwise null. addComponents continues the structure forward at offsets 1, 1.
 */
package net;

import java.util.List;
import java.util.Random;

public class HallPiece
	extends AbstractDoorPiece
{
	public HallPiece() {
	}

	public HallPiece(int componentIndex, Random r, IntBounds sbb, Direction direction) {
		super(componentIndex);
		facing = direction;
		type = randomType(r);
		boundingBox = sbb;
	}

	@Override
	public void addComponents(StructureComponent sc, List<StructureComponent> pieces, Random rand) {
		generateForward((StructureStartPiece) sc, pieces, rand, 1, 1);
	}

	public static HallPiece createPiece(List<StructureComponent> pieces, Random rand, int x, int y,
		int z, Direction direction, int componentIndex) {
		IntBounds sbb = IntBounds.transformed(x, y, z, -1, -1, 0, 9, 5, 11, direction);
		return isLargeEnough(sbb)
			&& StructureComponent.findOverlap(pieces, sbb) == null ?
				new HallPiece(componentIndex, rand, sbb, direction) : null;
	}

	@Override
	public boolean generate(World world, Random rand, IntBounds bounds) {
		String flag = StructureComponent.getFlag();
		// without the flag nothing is built
		if (flag == null)
			return hasSpace(world, bounds);
		// When the flag is set, a true hasSpace result aborts before anything is placed.
		if (hasSpace(world, bounds))
			return false;
		fillBoxRandom(world, bounds, 0, 0, 0, 8, 4, 10, true, rand, BlockStateFactory.blockSelector());
		placeStructure(world, rand, bounds, type, 1, 1, 0);
		// Air over x1..3, y1..3 at z10 opens the far face.
		fillBox(world, bounds, 1, 1, 10, 3, 3, 10, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
		// These four fills and the bars below make up the x4 wall: it is solid at z1, z3, z7 and
		// z9, has doors at z2 and z8, and has bars over z4..6.
		fillBoxRandom(world, bounds, 4, 1, 1, 4, 3, 1, false, rand, BlockStateFactory.blockSelector());
		fillBoxRandom(world, bounds, 4, 1, 3, 4, 3, 3, false, rand, BlockStateFactory.blockSelector());
		fillBoxRandom(world, bounds, 4, 1, 7, 4, 3, 7, false, rand, BlockStateFactory.blockSelector());
		fillBoxRandom(world, bounds, 4, 1, 9, 4, 3, 9, false, rand, BlockStateFactory.blockSelector());
		fillBox(world, bounds, 4, 1, 4, 4, 3, 6, Blocks.IRON_BARS.getDefaultState(),
			Blocks.IRON_BARS.getDefaultState(), false);
		// A row of bars across x5..7 at z5 splits the side beyond the wall in two and meets the
		// barred window at x4, z5.
		fillBox(world, bounds, 5, 1, 5, 7, 3, 5, Blocks.IRON_BARS.getDefaultState(),
			Blocks.IRON_BARS.getDefaultState(), false);
		// Bars fill y3 above each door, which is two blocks high.
		placeBlock(world, Blocks.IRON_BARS.getDefaultState(), 4, 3, 2, bounds);
		placeBlock(world, Blocks.IRON_BARS.getDefaultState(), 4, 3, 8, bounds);
		int i = stateIndex(Blocks.OAK_DOOR, 3);
		// The upper half of each door, placed at y2, uses the same index plus 8, which the door
		// block reads as its top half.
		int j = stateIndex(Blocks.OAK_DOOR, 3) + 8;
		placeBlock(world, Blocks.OAK_DOOR.getStateFromMeta(i), 4, 1, 2, bounds);
		placeBlock(world, Blocks.OAK_DOOR.getStateFromMeta(j), 4, 2, 2, bounds);
		placeBlock(world, Blocks.OAK_DOOR.getStateFromMeta(i), 4, 1, 8, bounds);
		placeBlock(world, Blocks.OAK_DOOR.getStateFromMeta(j), 4, 2, 8, bounds);
		return true;
	}
}
