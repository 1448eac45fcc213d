/*
 * Adapts a player and a slot container into a host context: name, display name, world and entity
 * come from the player, position comes from the container, and state changes go to the container's
 * cache.
 */
package net;

class DelegatingSenderContext implements HostContext {
	final Player delegate;
	final SlotContainer owner;

	DelegatingSenderContext(SlotContainer container, Player commandSender) {
		owner = container;
		delegate = commandSender;
	}

	@Override
	public String getWorldName() {
		return delegate.getName();
	}

	@Override
	public ChatComponent getSettings() {
		return delegate.getDisplayName();
	}

	@Override
	public void setSettings(ChatComponent component) {

	}

	@Override
	public boolean matchesEntry(int permissionLevel, String name) {
		// With a nonzero check mode, levels up to 2 pass; otherwise only odd levels pass, e.g. 3
		// passes and 2 fails.
		if (MobSpawnerLogic.getCheckMode() != 0) {
			return permissionLevel <= 2;
		}
		return (permissionLevel & 1) != 0;
	}

	@Override
	public BlockPos getPlayer() {
		return owner.pos;
	}

	@Override
	public BlockBuilder getWorld() {
		// Returns the centre of the container's block by adding 0.5 on each axis.
		return new BlockBuilder(owner.pos.getX() + 0.5D, owner.pos.getY() + 0.5D, owner.pos.getZ() + 0.5D);
	}

	@Override
	public World getNetwork() {
		return delegate.world;
	}

	@Override
	public Entity2 getServerInfo() {
		return delegate;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void applyState(CommandOutputType outputType, int value) {
		SlotContainer.cacheOf(owner).bindKey(this, outputType, value);
	}

}
