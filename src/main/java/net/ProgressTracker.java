package net;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Records, for each render layer indexed by BlockRenderLayer ordinal, whether it is completed and
 * whether it has been seen. It also keeps a list of listening tile entities, a set of connected
 * direction pairs and an owning chunk section. markCompleted also clears available, so isAvailable
 * is false after the first completion.
 */
public class ProgressTracker
{
	/**
	 * A shared instance whose mark methods throw and whose canConnect is always false.
	 */
	public static final ProgressTracker EMPTY = new EmptyProgressTracker();

	private final boolean[] completedFlags = new boolean[BlockRenderLayer.values().length];
	private final boolean[] seenFlags = new boolean[BlockRenderLayer.values().length];

	private boolean available = true;
	private final List<TileEntityBase> listeners = Lists.newArrayList();
	private SymmetricPairSet navigator = new SymmetricPairSet();
	private ChunkSection owner;

	public boolean isAvailable()
	{
		return this.available;
	}

	protected void markCompleted(BlockRenderLayer renderLayer) 
	{
		this.available = false;
		this.completedFlags[renderLayer.ordinal()] = true;
	}

	public boolean isCompleted(BlockRenderLayer renderLayer) 
	{
		boolean enabled = RenderState.isEnabled();
		boolean completed = this.completedFlags[renderLayer.ordinal()];
		// When RenderState.isEnabled() is false the stored flag is inverted, so a completed layer
		// reads as not completed.
		if (!enabled)
		{
			completed = !completed;
		}
		return completed;
	}

	public void markSeen(BlockRenderLayer renderLayer) 
	{
		this.seenFlags[renderLayer.ordinal()] = true;
	}

	public boolean isSeen(BlockRenderLayer renderLayer) 
	{

		return this.seenFlags[renderLayer.ordinal()];
	}

	public List<TileEntityBase> getListeners() 
	{
		// Returns the live list, so changes a caller makes also change the tracker.
		return this.listeners;
	}

	public void addListener(TileEntityBase entity) 
	{
		this.listeners.add(entity);
	}

	public boolean canConnect(Direction fromDir, Direction toDir) 
	{
		return this.navigator.isRelated(fromDir, toDir);
	}

	public void setNavigator(SymmetricPairSet navigator) 
	{
		this.navigator = navigator;
	}

	public ChunkSection getOwner() 
	{
		return this.owner;
	}

	public void setOwner(ChunkSection chunk) 
	{
		this.owner = chunk;
	}
}
