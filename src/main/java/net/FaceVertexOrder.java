package net;

/**
 * The four corners of each face of a box in the order a quad's vertices are laid: top left, bottom left, bottom
 * right and top right, as the face is seen from outside.
 */
public enum FaceVertexOrder {
	DOWN(new CornerIndices(DirectionIds.WEST, DirectionIds.DOWN, DirectionIds.SOUTH), new CornerIndices(DirectionIds.WEST, DirectionIds.DOWN, DirectionIds.NORTH),
			new CornerIndices(DirectionIds.EAST, DirectionIds.DOWN, DirectionIds.NORTH), new CornerIndices(DirectionIds.EAST, DirectionIds.DOWN, DirectionIds.SOUTH)),
	UP(new CornerIndices(DirectionIds.WEST, DirectionIds.UP, DirectionIds.NORTH), new CornerIndices(DirectionIds.WEST, DirectionIds.UP, DirectionIds.SOUTH),
			new CornerIndices(DirectionIds.EAST, DirectionIds.UP, DirectionIds.SOUTH), new CornerIndices(DirectionIds.EAST, DirectionIds.UP, DirectionIds.NORTH)),
	NORTH(new CornerIndices(DirectionIds.EAST, DirectionIds.UP, DirectionIds.NORTH), new CornerIndices(DirectionIds.EAST, DirectionIds.DOWN, DirectionIds.NORTH),
			new CornerIndices(DirectionIds.WEST, DirectionIds.DOWN, DirectionIds.NORTH), new CornerIndices(DirectionIds.WEST, DirectionIds.UP, DirectionIds.NORTH)),
	SOUTH(new CornerIndices(DirectionIds.WEST, DirectionIds.UP, DirectionIds.SOUTH), new CornerIndices(DirectionIds.WEST, DirectionIds.DOWN, DirectionIds.SOUTH),
			new CornerIndices(DirectionIds.EAST, DirectionIds.DOWN, DirectionIds.SOUTH), new CornerIndices(DirectionIds.EAST, DirectionIds.UP, DirectionIds.SOUTH)),
	WEST(new CornerIndices(DirectionIds.WEST, DirectionIds.UP, DirectionIds.NORTH), new CornerIndices(DirectionIds.WEST, DirectionIds.DOWN, DirectionIds.NORTH),
			new CornerIndices(DirectionIds.WEST, DirectionIds.DOWN, DirectionIds.SOUTH), new CornerIndices(DirectionIds.WEST, DirectionIds.UP, DirectionIds.SOUTH)),
	EAST(new CornerIndices(DirectionIds.EAST, DirectionIds.UP, DirectionIds.SOUTH), new CornerIndices(DirectionIds.EAST, DirectionIds.DOWN, DirectionIds.SOUTH),
			new CornerIndices(DirectionIds.EAST, DirectionIds.DOWN, DirectionIds.NORTH), new CornerIndices(DirectionIds.EAST, DirectionIds.UP, DirectionIds.NORTH));

	private final CornerIndices[] corners;

	private FaceVertexOrder(CornerIndices... corners) {
		this.corners = corners;
	}

	public static FaceVertexOrder forDirection(Direction face) {
		return values()[face.ordinal()];
	}

	public CornerIndices corner(int index) {
		return this.corners[index];
	}
}
