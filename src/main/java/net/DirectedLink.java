/*
 * Records a directed link: an origin, a facing direction and a target two steps from the origin in
 * that direction, plus a mutable index, active flag and counter. The distance methods return
 * squared distances cast to int, so fractions are truncated.
 */
package net;

public class DirectedLink {
	private final BlockPos origin;
	private final BlockPos target;
	private final Direction direction;
	private int index;
	private boolean active;
	private int counter;

	public DirectedLink(BlockPos origin, int x, int z, int index) {
		this(origin, directionOf(x, z), index);
	}

	/**
	 * With Village.getStringTable() null, a nonzero x wins: x -3 gives WEST, x 0 with z -1 gives
	 * NORTH, and x 0 with z 0 falls through to SOUTH.
	 */
	private static Direction directionOf(int x, int z) {
		String[] table = Village.getStringTable();
		return table != null ? (x < 0 ? Direction.NORTH : Direction.SOUTH)
				: (x < 0 ? Direction.WEST : (x > 0 ? Direction.EAST
						: (z < 0 ? Direction.NORTH : Direction.SOUTH)));
	}

	public DirectedLink(BlockPos origin, Direction direction, int index) {
		this.origin = origin;
		this.direction = direction;
		this.target = origin.offset(direction, 2);
		this.index = index;
	}

	public int computeAt(int x, int y, int z) {
		return (int) this.origin.distanceSq((double) x, (double) y, (double) z);
	}

	public int distanceFrom(BlockPos pos) {
		return (int) pos.distanceSq(this.getOrigin());
	}

	public int distanceTo(BlockPos pos) {
		return (int) this.target.distanceSq(pos);
	}

	public boolean isFacing(BlockPos pos) {
		String[] table = Village.getStringTable();
		int dx = pos.getX() - this.origin.getX();
		String[] check = table;
		int dz = pos.getZ() - this.origin.getZ();
		// The dot product projects the offset from the origin onto the facing direction. With the
		// table null, any result of zero or more counts as facing, so positions level with the
		// origin to the side count too. For offsets (1,0) and dx -3, dot is -3 and the result is
		// false.
		int dot = dx * this.direction.getOffsetX() + dz * this.direction.getOffsetZ();

		if (check == null) {
			dot = dot >= 0 ? 1 : 0;
		}

		return (dot & 1) != 0;
	}

	public void resetCounter() {
		this.counter = 0;
	}

	public void incrementCounter() {
		++this.counter;
	}

	public int getCounter() {
		return this.counter;
	}

	public BlockPos getOrigin() {
		return this.origin;
	}

	public BlockPos getTarget() {
		return this.target;
	}

	/**
	 * Twice the direction's x offset, the same factor of 2 used to place the target.
	 */
	public int getWidth() {
		return this.direction.getOffsetX() * 2;
	}

	public int getHeight() {
		return this.direction.getOffsetZ() * 2;
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
