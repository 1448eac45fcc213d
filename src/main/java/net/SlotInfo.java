/*
 * A per-type counter record with a piece class, a fixed index, a running count and a limit. A
 * limit of zero means unlimited. checkLimit and isActive apply the same test.
 */
package net;

class SlotInfo	
{
	public Class<? extends WeightedPieceBase> type;
	public final int index;
	public int count;
	public int limit;
	public boolean flagged;
	
	public SlotInfo(Class<? extends WeightedPieceBase> type, int index, int limit, boolean flagged)
	{
		this.type = type;
		this.index = index;
		this.limit = limit;
		this.flagged = flagged;
	}
	
	public SlotInfo(Class<? extends WeightedPieceBase> type, int index, int limit)
	{
		this(type, index, limit, false);
	}
	
	// the argument is not used; the check is made against the current count
	public boolean checkLimit(int limits)
	{
		if (limit == 0) 
			return true;
		// For example, a limit of 3 allows counts 0, 1 and 2. At count 3 the result is false.
		if  (count < limit)
			return true;
		return false;
	}
	
	public boolean isActive()
	{
		if (limit == 0) 
			return true;
		if (count < limit)
			return true;
		return false;
	}
}
