package net;

import java.util.concurrent.Callable;

/** Crash detail of the client world: the brand of the server that the client plays on. */
class ProfileNameTask implements Callable<String> {
	final WorldServer owner;

	ProfileNameTask(WorldServer owner) {
		this.owner = owner;
	}

	@Override
	public String call() {
		EntityList handler = WorldServer.getServer(this.owner).getNetHandler();
		return handler == null ? null : handler.getServerBrand();
	}
}
