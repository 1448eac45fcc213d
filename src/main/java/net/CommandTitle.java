package net;

import com.google.gson.JsonParseException;

import java.util.List;

/** Shows a player a title or subtitle, sets the title's fade times, or clears or resets it. */
public class CommandTitle extends ArgumentParser {
	@Override
	public String getName() {
		return "title";
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandtitle.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 2) {
			throw new CommandUsageException("commandtitle.usage");
		}

		if (args.length < 3) {
			if ("title".equals(args[1]) || "subtitle".equals(args[1])) {
				throw new CommandUsageException("commandtitle.usage.title");
			}

			if ("times".equals(args[1])) {
				throw new CommandUsageException("commandtitle.usage.times");
			}
		}

		Player2 player = getPlayer(sender, args[0]);
		TitleAction action;

		try {
			action = TitleAction.valueOf(args[1].toUpperCase());
		} catch (IllegalArgumentException e) {
			throw new CommandUsageException("commandtitle.usage");
		}

		if (action != TitleAction.CLEAR && action != TitleAction.RESET) {
			if (action == TitleAction.TIMES) {
				if (args.length != 5) {
					throw new CommandUsageException("commandtitle.usage");
				}

				player.connection.sendPacket(new TitlePacket(parseInt(args[2]), parseInt(args[3]), parseInt(args[4])));
				sendMessage(sender, this, "commandtitle.success");
				return;
			}

			if (args.length < 3) {
				throw new CommandUsageException("commandtitle.usage");
			}

			ChatComponent component;

			try {
				component = ExpressionAdapter.fromJson(buildComponent(sender, args, 2).getUnformattedText());
			} catch (JsonParseException e) {
				Throwable cause = e.getCause() == null ? e : e.getCause();
				throw new FormattedException("commandtitle.jsonException", cause.getMessage() == null ? "" : cause.getMessage());
			}

			player.connection.sendPacket(new TitlePacket(action, component));
			sendMessage(sender, this, "commandtitle.success");
		} else if (args.length != 2) {
			throw new CommandUsageException("commandtitle.usage");
		} else {
			player.connection.sendPacket(new TitlePacket(action, (ChatComponent)null));
			sendMessage(sender, this, "commandtitle.success");
		}
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		if (args.length == 1) {
			return matchOptions(args, MinecraftServer.getServer().getOnlinePlayerNames());
		}

		return args.length == 2 ? matchOptions(args, "title", "subtitle", "times", "clear", "reset") : null;
	}

	@Override
	public boolean matchesArgs(String[] args, int index) {
		return index == 0;
	}
}
