package net;

/**
 * For each face, which vertex of a baked quad (in the order of {@link FaceVertexOrder}) sits at each of the four
 * corners that smooth lighting computes, in the order of {@link AoFaceData}'s corners.
 */
public enum FaceRotation {
	DOWN,
	UP,
	NORTH,
	SOUTH,
	WEST,
	EAST;

	private final int[] vertices = new int[4];

	public static FaceRotation of(Direction face) {
		return values()[face.ordinal()];
	}

	/** The vertex at the lighting corner between the face's first and fourth neighbour. */
	public static int cornerC(FaceRotation rotation) {
		return rotation.vertices[0];
	}

	/** The vertex at the lighting corner between the face's first and third neighbour. */
	public static int cornerB(FaceRotation rotation) {
		return rotation.vertices[1];
	}

	/** The vertex at the lighting corner between the face's second and third neighbour. */
	public static int cornerA(FaceRotation rotation) {
		return rotation.vertices[2];
	}

	/** The vertex at the lighting corner between the face's second and fourth neighbour. */
	public static int cornerD(FaceRotation rotation) {
		return rotation.vertices[3];
	}

	static {
		for(FaceRotation rotation : values()) {
			Direction face = Direction.values()[rotation.ordinal()];
			AoFaceData data = AoFaceData.forFace(face);
			FaceVertexOrder order = FaceVertexOrder.forDirection(face);
			for(int slot = 0; slot < 4; ++slot) {
				Direction[] sides = data.getSlotSides(slot);
				for(int vertex = 0; vertex < 4; ++vertex) {
					CornerIndices corner = order.corner(vertex);
					if(hasSide(corner, sides[0]) && hasSide(corner, sides[1])) {
						rotation.vertices[slot] = vertex;
					}
				}
			}
		}
	}

	private static boolean hasSide(CornerIndices corner, Direction side) {
		int index = side.getIndex();
		return corner.xIndex == index || corner.yIndex == index || corner.zIndex == index;
	}
}
