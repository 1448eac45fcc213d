package net;

/**
 * What smooth lighting needs to know of each face of a block: its four neighbours in the face's plane (the first two
 * opposite each other, and the last two), and for a quad that does not cover the whole face, the factors that weigh
 * the light of the four corners at each vertex by where the vertex lies.
 */
public class AoFaceData {
	/**
	 * One factor of a corner's weight: the quad's bound towards a side (index = the side's index), or one less that
	 * bound (index + 6), out of the shape array of bounds.
	 */
	public enum Corner {
		DOWN,
		UP,
		NORTH,
		SOUTH,
		WEST,
		EAST,
		FLIP_DOWN,
		FLIP_UP,
		FLIP_NORTH,
		FLIP_SOUTH,
		FLIP_WEST,
		FLIP_EAST;

		public final int index = this.ordinal();

		static Corner of(Direction side, boolean flip) {
			return values()[side.getIndex() + (flip ? 6 : 0)];
		}
	}

	private static final AoFaceData[] BY_FACE = new AoFaceData[6];
	/** The steps from the block to its four neighbours in the face's plane. */
	public final BlockPos2[] offsets = new BlockPos2[4];
	/** Whether quads smaller than the face weigh the corners by where their vertices lie. */
	public final boolean flip = true;
	public final Corner[] cornersA;
	public final Corner[] cornersB;
	public final Corner[] cornersC;
	public final Corner[] cornersD;
	private final Direction[] sides;

	private AoFaceData(Direction... sides) {
		this.sides = sides;
		for(int i = 0; i < 4; ++i) {
			this.offsets[i] = sides[i].getOffset();
		}
		this.cornersA = this.weights(0);
		this.cornersB = this.weights(1);
		this.cornersC = this.weights(2);
		this.cornersD = this.weights(3);
	}

	public static AoFaceData forFace(Direction face) {
		return BY_FACE[face.getIndex()];
	}

	/**
	 * The two neighbours between which a lighting corner lies: corner 0 between the first and fourth, 1 between the
	 * first and third, 2 between the second and third, 3 between the second and fourth.
	 */
	Direction[] getSlotSides(int slot) {
		switch(slot) {
		case 0:
			return new Direction[] {this.sides[0], this.sides[3]};
		case 1:
			return new Direction[] {this.sides[0], this.sides[2]};
		case 2:
			return new Direction[] {this.sides[1], this.sides[2]};
		default:
			return new Direction[] {this.sides[1], this.sides[3]};
		}
	}

	/**
	 * The factors for the vertex at the given corner: for each lighting corner in turn, two factors whose product is
	 * how far the vertex lies towards that corner along each of the two axes.
	 */
	private Corner[] weights(int vertexSlot) {
		Direction[] vertexSides = this.getSlotSides(vertexSlot);
		Corner[] factors = new Corner[8];
		for(int slot = 0; slot < 4; ++slot) {
			Direction[] cornerSides = this.getSlotSides(slot);
			factors[slot * 2] = Corner.of(vertexSides[0], isNegative(cornerSides[0]));
			factors[slot * 2 + 1] = Corner.of(vertexSides[1], isNegative(cornerSides[1]));
		}
		return factors;
	}

	private static boolean isNegative(Direction side) {
		return side.getOffsetX() + side.getOffsetY() + side.getOffsetZ() < 0;
	}

	static {
		BY_FACE[Direction.DOWN.getIndex()] = new AoFaceData(Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH);
		BY_FACE[Direction.UP.getIndex()] = new AoFaceData(Direction.EAST, Direction.WEST, Direction.NORTH, Direction.SOUTH);
		BY_FACE[Direction.NORTH.getIndex()] = new AoFaceData(Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST);
		BY_FACE[Direction.SOUTH.getIndex()] = new AoFaceData(Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP);
		BY_FACE[Direction.WEST.getIndex()] = new AoFaceData(Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH);
		BY_FACE[Direction.EAST.getIndex()] = new AoFaceData(Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH);
	}
}
