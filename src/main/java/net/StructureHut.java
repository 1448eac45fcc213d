/*
 * Builds a small piece: a fence post topped with white wool inside a cleared region 3 wide, 4 tall
 * and 2 deep, with wall torches around its top. findBounds proposes an oriented box and returns
 * null when it overlaps a piece already in the list. generate then places blocks in piece-local
 * coordinates against the given bounds. When StructureComponent.getControlString returns null, the
 * clearing, post and wool are skipped and only the torches are placed, at shifted x positions.
 */
package net;

import java.util.List;
import java.util.Random;

public class StructureHut extends BranchingStructurePiece {
	public StructureHut() {
	}
	
	public StructureHut(final WorldGenStartPiece start, final int chainIndex, final Random random, final IntBounds box, final Direction orientation) {
		super(start, chainIndex);
		this.facing = orientation;
		this.boundingBox = box;
	}
	
	public static IntBounds findBounds(final WorldGenStartPiece start, final List<StructureComponent> list, final Random random, final int i, final int j, final int k, final Direction orientation) {
		final IntBounds box = IntBounds.transformed(i, j, k, 0, 0, 0, 3, 4, 2, orientation);
		// A null result tells the caller that this spot is taken by an existing component.
		return (StructureComponent.findOverlap(list, box) != null) ? null : box;
	}
	
	@Override
	public boolean generate(final World world, final Random random, final IntBounds bounds) {
		final String s = StructureComponent.getControlString();
		if (s != null) {
			// A negative chainIndex means the ground height has not been computed yet. It is
			// computed once and kept in chainIndex, and a result that is still negative skips
			// building but reports success.
			if (this.chainIndex < 0) {
				this.chainIndex = this.computeAverageHeight(world, bounds);
				if (this.chainIndex < 0) {
					return true;
				}
				// Moves the box so that its top sits 3 above the average height. With height 64
				// and maxY 70 the shift is 64 - 70 + 3 = -3, which gives maxY 67.
				this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 4 - 1, 0);
			}
			this.fillWithBlocks(world, bounds, 0, 0, 0, 2, 3, 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
			this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 0, 0, bounds);
			this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 1, 0, bounds);
			this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 2, 0, bounds);
			this.placeBlock(world, Blocks.WOOL.getStateFromMeta(DyeColor.WHITE.getMetadata()), 1, 3, 0, bounds);
		}
		final boolean eastOrNorth;
		// Without a control string only EAST counts as the first side. With one, NORTH counts as
		// well.
		if (s == null) {
			eastOrNorth = this.facing == Direction.EAST;
		}
		else {
			eastOrNorth = this.facing == Direction.EAST || this.facing == Direction.NORTH;
		}
		final int side = eastOrNorth ? 1 : 0;
		int x = side;
		if (s != null) {
			// With a control string the side torch goes to x = 2 or x = 0, the ends of the row.
			// Without it, x is 1 or 0.
			x = side != 0 ? 2 : 0;
		}
		this.placeBlock(world, Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, this.facing.rotateY()), x, 3, 0, bounds);
		this.placeBlock(world, Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, this.facing), 1, 3, 1, bounds);
		x = side;
		if (s != null) {
			// The second side torch takes the end opposite the first. For EAST or NORTH the first
			// is at x = 2 and this one at x = 0.
			x = side != 0 ? 0 : 2;
		}
		this.placeBlock(world, Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, this.facing.rotateYCCW()), x, 3, 0, bounds);
		// Placed at z = -1, facing the opposite way from the torch at z = 1, so the wool block at
		// z = 0 has a torch on its front and its back.
		this.placeBlock(world, Blocks.TORCH.getDefaultState().withValue(WallTorchBlock.CONNECTIONS, this.facing.getOpposite()), 1, 3, -1, bounds);
		return true;
	}
}
