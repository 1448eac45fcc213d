package net;

import com.google.gson.JsonParseException;

import java.util.List;

/** Sends a player a chat component written as JSON. */
public class CommandMessageRaw extends ArgumentParser {
	@Override
	public String getName() {
		return "tellraw";
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandmessageraw.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 2) {
			throw new CommandUsageException("commandmessageraw.usage");
		}

		Player2 player = getPlayer(sender, args[0]);
		String json = buildComponent(sender, args, 1).getUnformattedText();

		try {
			player.setSettings(ExpressionAdapter.fromJson(json));
		} catch (JsonParseException e) {
			Throwable cause = e.getCause() == null ? e : e.getCause();
			throw new FormattedException("commandmessageraw.jsonException", cause.getMessage() == null ? "" : cause.getMessage());
		}
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		return args.length == 1 ? matchOptions(args, MinecraftServer.getServer().getOnlinePlayerNames()) : null;
	}

	@Override
	public boolean matchesArgs(String[] args, int index) {
		return index == 0;
	}
}
