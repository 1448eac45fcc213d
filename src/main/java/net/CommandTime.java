package net;

import java.util.List;

/** Sets, adds to or tells the time of day of the worlds. */
public class CommandTime extends ArgumentParser {
	@Override
	public String getName() {
		return "time";
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandtime.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length > 1) {
			if (args[0].equals("set")) {
				int time = args[1].equals("day") ? 1000 : (args[1].equals("night") ? 13000 : parseIntMin(args[1], 0));
				this.setAllWorldTimes(time);
				sendMessage(sender, this, "commandtime.set", time);
				return;
			}

			if (args[0].equals("add")) {
				int time = parseIntMin(args[1], 0);
				this.addToAllWorldTimes(time);
				sendMessage(sender, this, "commandtime.added", time);
				return;
			}

			if (args[0].equals("query")) {
				if (args[1].equals("daytime")) {
					int time = (int)(sender.getNetwork().getWorldTime() % 24000L);
					sender.applyState(CommandOutputType.QUERY_RESULT, time);
					sendMessage(sender, this, "commandtime.query", time);
					return;
				}

				if (args[1].equals("gametime")) {
					int time = (int)(sender.getNetwork().getTotalWorldTime() % 2147483647L);
					sender.applyState(CommandOutputType.QUERY_RESULT, time);
					sendMessage(sender, this, "commandtime.query", time);
					return;
				}
			}
		}

		throw new CommandUsageException("commandtime.usage");
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		if (args.length == 1) {
			return matchOptions(args, "set", "add", "query");
		}

		if (args.length == 2 && args[0].equals("set")) {
			return matchOptions(args, "day", "night");
		}

		return args.length == 2 && args[0].equals("query") ? matchOptions(args, "daytime", "gametime") : null;
	}

	protected void setAllWorldTimes(int time) {
		for (World2 world : MinecraftServer.getServer().worlds) {
			world.setWorldTime((long)time);
		}
	}

	protected void addToAllWorldTimes(int amount) {
		for (World2 world : MinecraftServer.getServer().worlds) {
			world.setWorldTime(world.getWorldTime() + (long)amount);
		}
	}
}
