package net;

/** Stops the server. */
public class CommandStop extends ArgumentParser {
	@Override
	public String getName() {
		return "stop";
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandstop.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (MinecraftServer.getServer().worlds != null) {
			sendMessage(sender, this, "commandstop.start");
		}

		MinecraftServer.getServer().initiateShutdown();
	}
}
