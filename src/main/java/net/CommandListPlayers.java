package net;

/** Tells how many players are online, and their names (with their ids when asked for "uuids"). */
public class CommandListPlayers extends ArgumentParser {
	@Override
	public String getName() {
		return "list";
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandlistplayers.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		int count = MinecraftServer.getServer().getCurrentPlayerCount();
		sender.setSettings(new AchievementNotification("commandlistplayers.list", count, MinecraftServer.getServer().getMaxPlayers()));
		sender.setSettings(new NamedTag(MinecraftServer.getServer().getPlayerList().formatPlayerList(args.length > 0 && "uuids".equalsIgnoreCase(args[0]))));
		sender.applyState(CommandOutputType.QUERY_RESULT, count);
	}
}
