/*
 * Tracks a current value and a peak, both starting at start, plus an owner and a fixed limit.
 */
package net;

class ValueTracker
{
	private final SpriteDirection owner;
	private final int limit;
	private int current;
	private int peak;

	public ValueTracker(SpriteDirection owner, int start, int end)
	{
		this.owner = owner;
		this.current = start;
		this.peak = start;
		this.limit = end;
	}

	public void update(int newValue)
	{
		int mode = RuntimeFlags.getMode();
		int bound = this.current;

		// Non-zero mode lowers current on smaller values and raises peak on values above it; mode
		// 0 sets peak to any value above current.
		if (mode != 0)
		{
			if (newValue < this.current)
			{
				this.current = newValue;
				return;
			}

			bound = this.peak;
		}

		if (newValue > bound)
		{
			this.peak = newValue;
		}
	}

	public SpriteDirection getOwner()
	{
		return this.owner;
	}

	public int getCurrent()
	{
		return this.current;
	}

	public int getPeak()
	{
		return this.peak;
	}

	public int getLimit()
	{
		return this.limit;
	}
}
