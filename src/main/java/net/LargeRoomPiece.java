/*
 * Builds one long room piece: a walled deck 19 blocks long resting on solid blocks at each end,
 * with window columns on both long sides. createPiece computes and checks the rotated box, then
 * the constructor stores it with the facing. generate later fills blocks relative to that box,
 * clipped to the region passed in. addComponents links further pieces from the shared start piece.
 */
package net;

import java.util.List;
import java.util.Random;

public class LargeRoomPiece extends WeightedPieceBase {

	public LargeRoomPiece() {}

	public LargeRoomPiece(int componentType, Random random, IntBounds mutableblockpos, Direction facing) {
		super(componentType);
		this.facing = facing;
		this.boundingBox = mutableblockpos;
	}

	@Override
	public void addComponents(StructureComponent stairs, List<StructureComponent> listIn, Random rand) {
		this.findNextPiece((PieceStart)stairs, listIn, rand, 1, 3, false);
	}

	/**
	 * The box is 5 wide, 10 tall and 19 long, shifted one block left and three down from the given
	 * point, then rotated by coordBaseMode. It returns null when the box fails isValidBox or
	 * overlaps any component already in the list.
	 */
	public static LargeRoomPiece createPiece(List<StructureComponent> components, Random rand, int x, int y, int z, Direction coordBaseMode, int componentType) {
		IntBounds mutableblockpos = IntBounds.transformed(x, y, z, -1, -3, 0, 5, 10, 19, coordBaseMode);
		return !isValidBox(mutableblockpos) || StructureComponent.findIntersecting(components, mutableblockpos) != null ? null : new LargeRoomPiece(componentType, rand, mutableblockpos, coordBaseMode);
	}

	@Override
	public boolean generate(World worldIn, Random randomIn, IntBounds structureBoundingBoxIn) {
		// Solid deck two blocks thick at y 3 to 4 along the whole length, with rails at y 5 on x 0
		// and x 4 and air above the inner three columns.
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 3, 0, 4, 4, 18, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 1, 5, 0, 3, 7, 18, FancyStructures.air.getDefaultState(), FancyStructures.air.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 5, 0, 0, 5, 18, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 4, 5, 0, 4, 5, 18, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		// Supports exist only at the ends: a slab at y 2 over z 0 to 5 and z 13 to 18, and solid
		// blocks at y 0 to 1 over z 0 to 3 and z 15 to 18.
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 2, 0, 4, 2, 5, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 2, 13, 4, 2, 18, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 0, 0, 4, 1, 3, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 0, 15, 4, 1, 18, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);

		// With j from 0 to 2, 18 - j gives z 18, 17 and 16, so both three-row end strips get
		// columns filled below y -1.
		for(int i = 0; i <= 4; ++i) {
			for(int j = 0; j <= 2; ++j) {
				this.fillDownwards(worldIn, FancyStructures.wallBlock.getDefaultState(), i, -1, j, structureBoundingBoxIn);
				this.fillDownwards(worldIn, FancyStructures.wallBlock.getDefaultState(), i, -1, 18 - j, structureBoundingBoxIn);
			}
		}

		// Windows run after the solid fills so they replace wall blocks already placed; columns at
		// z 1 and 17 span y 1 to 4, those at z 4 and 14 span y 3 to 4.
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 1, 1, 0, 4, 1, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 3, 4, 0, 4, 4, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 3, 14, 0, 4, 14, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 1, 17, 0, 4, 17, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 4, 1, 1, 4, 4, 1, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 4, 3, 4, 4, 4, 4, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 4, 3, 14, 4, 4, 14, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 4, 1, 17, 4, 4, 17, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);

		return true;
	}
}
