/*
 * World that shares its parent's stats through a ForwardingHungerStats wrapper, and follows the
 * parent's border through a DelegatingSink. init also takes the parent's map storage and
 * scoreboard, then reuses a saved PathManager for this dimension or registers a new one.
 */
package net;

public class NestedLayer extends World2 {
	/**
	 * Reference to parent world
	 */
	private final World2 parent;


	public NestedLayer(
			MinecraftServer source,
			SaveStorage manager, 
			int id,
			final World2 hook,
			Profiler profiler) {
		super( source, manager, new ForwardingHungerStats(hook.getStats()), id, profiler );
		parent = hook;
		hook.getBorder().addListener(new DelegatingSink(this));
	}
	
	@Override
	protected void setup() throws ResourceException {}

	@Override
	public World init()
	{
		mapStorage = parent.getMapStorage();
		scoreboard = parent.getScoreboard();
		String s =  PathManager.nameOf(dimension);
		PathManager hus = (PathManager)mapStorage.load(PathManager.class, s);
		// The first init for a dimension registers a new manager under the dimension's name so
		// later loads find it; an existing one is rebound to this world instead.
		if ( hus == null )
		{
			hus = new PathManager(this);
			pathManager = hus;
			mapStorage.register(s, hus);
			return this;
		}
		
		pathManager = hus;
		hus.setWorld(this);
		return this;
	}
}
