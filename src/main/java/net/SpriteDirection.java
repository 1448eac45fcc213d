package net;

/** The four sides of a pixel of an item sprite, each with the model face it becomes and its step in the sprite. */
public enum SpriteDirection {
	UP(Direction.UP, 0, -1),
	DOWN(Direction.DOWN, 0, 1),
	LEFT(Direction.EAST, -1, 0),
	RIGHT(Direction.WEST, 1, 0);

	private final Direction face;
	private final int offsetX;
	private final int offsetY;

	private SpriteDirection(Direction face, int offsetX, int offsetY) {
		this.face = face;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/** The face of the item model this side of the sprite becomes. */
	public Direction getKey() {
		return this.face;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	/** Whether edges on this side run along the sprite's rows (the top and bottom sides). */
	public static boolean isPositive(SpriteDirection side) {
		return side == UP || side == DOWN;
	}
}
