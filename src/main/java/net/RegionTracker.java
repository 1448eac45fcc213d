/*
 * Tracks one player's dirty rectangle of map pixels: expand grows or restarts it and marks it
 * pending, and createBatch turns a pending rectangle into a TileArea update, then clears the flag.
 */
package net;

public class RegionTracker {

	public final Player source;
	private boolean pending;
	private int minX;
	private int minY;
	private int maxX;
	private int maxY;
	private int counter;
	public int index;
	final MapData layout;

	/**
	 * Starts pending with the full 0 to 127 square, so the first batch covers all 128 by 128
	 * pixels.
	 */
	public RegionTracker(MapData mapData, Player player) {
		this.layout = mapData;
		this.pending = true;
		this.minX = 0;
		this.minY = 0;
		this.maxX = 127;
		this.maxY = 127;
		this.source = player;
	}

	public Codec createBatch(ItemStack stack) {
		String tag = PlayerData.getLabel();

		if (tag == null && this.pending) {
			this.pending = false;
			// Bounds are inclusive, so minX 10 and maxX 12 give width 3.
			return new TileArea(stack.getMetadata(), this.layout.scale, this.layout.decorations.values(),
					this.layout.colors, this.minX, this.minY, this.maxX + 1 - this.minX,
					this.maxY + 1 - this.minY);
		}

		// Without changes only every fifth call yields an empty update.
		int step = tag != null ? (this.pending ? 1 : 0) : this.counter++ % 5;

		return step == 0 ? new TileArea(stack.getMetadata(), this.layout.scale,
				this.layout.decorations.values(), this.layout.colors, 0, 0, 0, 0) : null;
	}

	public void expand(int x, int y) {
		String tag = PlayerData.getLabel();

		if (tag == null) {
			if (this.pending) {
				this.minX = Math.min(this.minX, x);
				this.minY = Math.min(this.minY, y);
				this.maxX = Math.max(this.maxX, x);
				this.maxY = Math.max(this.maxY, y);
				return;
			}
			// After a batch was sent, the next point starts a one-pixel rectangle, whose maxY is
			// set below.
			this.pending = true;
			this.minX = x;
			this.minY = y;
			this.maxX = x;
		}
		this.maxY = y;
	}

}
