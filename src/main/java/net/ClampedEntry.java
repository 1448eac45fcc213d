/*
 * Pairs a fixed index and block position with a mutable level and tick count; level updates are
 * capped and are skipped while no tag is available.
 */
package net;

public class ClampedEntry {
	private final int index;
	private final BlockPos position;
	private int level;
	private int ticks;

	public ClampedEntry(int i, BlockPos blockpos) {
		this.index = i;
		this.position = blockpos;
	}

	public BlockPos getPosition() {
		return this.position;
	}

	/**
	 * Sets the level, capped at 10. Does nothing when no tag is present.
	 */
	public void setLevel(int i) {
		String tag = VertexBuffer2.getTag();

		if (tag == null) {
			return;
		}

		// Only the upper bound is clamped: 15 stores 10, while -3 stays -3.
		if (i > 10) {
			i = 10;
		}

		this.level = i;
	}

	public int getLevel() {
		return this.level;
	}

	public void setTicks(int newTicks) {
		this.ticks = newTicks;
	}

	public int getTicks() {
		return this.ticks;
	}
}
