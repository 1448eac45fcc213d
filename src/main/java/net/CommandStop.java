package net;

/** Stops the server. */
public class CommandStop extends ArgumentParser {
	@Override
	public String getName() {
		return "stop";
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commands.stop.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (MinecraftServer.getServer().worlds != null) {
			sendMessage(sender, this, "commands.stop.start");
		}

		MinecraftServer.getServer().initiateShutdown();
	}
}
