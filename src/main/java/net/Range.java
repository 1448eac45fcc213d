/*
 * Holds two bounds and an inclusiveness flag, set only through the protected constructor and never
 * changed.
 */
package net;

public class Range
{
	private final double max;
	private final double min;
	private final boolean inclusive;
	
	protected Range(double max, double min, boolean inclusive)
	{
		this.max = max;
		this.min = min;
		this.inclusive = inclusive;
	}

	public double getMin()
	{
		return this.max;
	}
	
	public double getMax()
	{
		return this.min;
	}

	public boolean isInclusive()
	{
		return this.inclusive;
	}
}
