/*
 * HostContext built around a fixed Entity2, a stored BlockPos and three coordinates, with a
 * wrapped context behind it. World name, settings, network and state changes are read from or
 * passed to the Entity2. setSettings and matchesEntry go to the delegate. getPlayer returns the
 * stored BlockPos, and getWorld builds a BlockBuilder from the coordinates.
 */
package net;

class ForwardingHandle implements HostContext {
	final Entity2 world;

	final HostContext delegate;

	/**
	 * Returned unchanged by getPlayer.
	 */
	final BlockPos settings;

	final double posX;

	final double posY;

	final double posZ;

	final FillCommand2 context;

	/**
	 * Rule name checked by {@link #isReady()}
	 */
	private final static String key = "".intern();

	ForwardingHandle(FillCommand2 context, Entity2 world, HostContext delegate, BlockPos settings, double posX, double posY, double posZ) {
		super();
		this.context = context;
		this.world = world;
		this.delegate = delegate;
		this.settings = settings;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
	}

	@Override
	public String getWorldName() {
		return world.getWorldName();
	}

	@Override
	public ChatComponent getSettings() {
		return world.getSettings();
	}

	@Override
	public void setSettings(ChatComponent message) {
		// Writes go to delegate, while getSettings reads from world, so the two calls use
		// different objects.
		delegate.setSettings(message);
	}

	@Override
	public boolean matchesEntry(int index, String message) {
		return delegate.matchesEntry(index, message);
	}

	@Override
	public BlockPos getPlayer() {
		return settings;
	}

	@Override
	public BlockBuilder getWorld() {
		// A new BlockBuilder is made on every call from posX, posY and posZ.
		return new BlockBuilder(this.posX, this.posY, this.posZ);
	}

	@Override
	public World getNetwork() {
		return world.world;
	}

	@Override
	public Entity2 getServerInfo() {
		return world;
	}

	@Override
	public boolean isReady() {
		MinecraftServer minecraftserver = MinecraftServer.getServer();
		// With no running server the check passes; otherwise it reads the boolean rule named by
		// key from the rules of worlds[0].
		return minecraftserver == null || minecraftserver.worlds[0].getRules().getBoolean(key);
	}

	@Override
	public void applyState(CommandOutputType changeflags, int flags) {
		world.applyState(changeflags, flags);
	}
}
