package net;

/**
 * A tracker that cannot record completed or seen layers, throwing UnsupportedOperationException
 * for either, and that reports no pair of directions as connected.
 */
final class EmptyProgressTracker extends ProgressTracker 
{
	@Override
	protected void markCompleted(BlockRenderLayer currentRenderLayer) 
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void markSeen(BlockRenderLayer currentRenderLayer) 
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean canConnect(Direction fromFacing, Direction toFacing) 
	{
		return false;
	}
}
