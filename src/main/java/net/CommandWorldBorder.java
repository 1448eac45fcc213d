package net;

import java.util.List;

/**
 * Sets the world border: its size (at once or over seconds), its centre, the damage outside it and
 * the warnings before it; or tells its size.
 */
public class CommandWorldBorder extends ArgumentParser {
	@Override
	public String getName() {
		return "worldborder";
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandworldborder.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 1) {
			throw new CommandUsageException("commandworldborder.usage");
		}

		Tween border = MinecraftServer.getServer().worlds[0].getBorder();

		if (args[0].equals("set") || args[0].equals("add")) {
			if (args.length != 2 && args.length != 3) {
				throw new CommandUsageException("commandworldborder." + args[0] + ".usage");
			}

			double oldSize = border.getTarget();
			double size = args[0].equals("add") ? oldSize + parseDouble(args[1]) : parseDoubleRange(args[1], 1.0D, 6.0E7D);

			if (size < 1.0D || size > 6.0E7D) {
				throw new CommandSyntaxException("commandworldborder.tooBig", size, 6.0E7D);
			}

			long time = args.length > 2 ? parseLongRange(args[2], 0L, 9223372036854775L) * 1000L : 0L;

			if (time > 0L) {
				border.animateTo(oldSize, size, time);
				sendMessage(sender, this, size < oldSize ? "commandworldborder.setSlowly.shrink.success" : "commandworldborder.setSlowly.grow.success", String.format("%.1f", size), String.format("%.1f", oldSize), Long.toString(time / 1000L));
			} else {
				border.jumpTo(size);
				sendMessage(sender, this, "commandworldborder.set.success", String.format("%.1f", size), String.format("%.1f", oldSize));
			}
		} else if (args[0].equals("center")) {
			if (args.length != 3) {
				throw new CommandUsageException("commandworldborder.center.usage");
			}

			BlockPos pos = sender.getPlayer();
			double x = parseCoord((double)pos.getX() + 0.5D, args[1], true);
			double z = parseCoord((double)pos.getZ() + 0.5D, args[2], true);
			border.setPosition(x, z);
			sendMessage(sender, this, "commandworldborder.center.success", x, z);
		} else if (args[0].equals("damage")) {
			if (args.length < 2) {
				throw new CommandUsageException("commandworldborder.damage.usage");
			}

			if (args[1].equals("buffer")) {
				if (args.length != 3) {
					throw new CommandUsageException("commandworldborder.damage.buffer.usage");
				}

				double buffer = parseDoubleMin(args[2], 0.0D);
				double old = border.getDamping();
				border.setDamping(buffer);
				sendMessage(sender, this, "commandworldborder.damage.buffer.success", String.format("%.1f", buffer), String.format("%.1f", old));
			} else if (args[1].equals("amount")) {
				if (args.length != 3) {
					throw new CommandUsageException("commandworldborder.damage.amount.usage");
				}

				double amount = parseDoubleMin(args[2], 0.0D);
				double old = border.getSpeed();
				border.setSpeed(amount);
				sendMessage(sender, this, "commandworldborder.damage.amount.success", String.format("%.2f", amount), String.format("%.2f", old));
			}
		} else if (args[0].equals("warning")) {
			if (args.length < 2) {
				throw new CommandUsageException("commandworldborder.warning.usage");
			}

			int value = parseIntMin(args.length > 2 ? args[2] : "", 0);

			if (args[1].equals("time")) {
				int old = border.getSteps();
				border.setSteps(value);
				sendMessage(sender, this, "commandworldborder.warning.time.success", value, old);
			} else if (args[1].equals("distance")) {
				int old = border.getPrecision();
				border.setPrecision(value);
				sendMessage(sender, this, "commandworldborder.warning.distance.success", value, old);
			}
		} else {
			if (!args[0].equals("get")) {
				throw new CommandUsageException("commandworldborder.usage");
			}

			double size = border.getValue();
			sender.applyState(CommandOutputType.QUERY_RESULT, (int)Math.floor(size + 0.5D));
			sender.setSettings(new AchievementNotification("commandworldborder.get.success", String.format("%.0f", size)));
		}
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		if (args.length == 1) {
			return matchOptions(args, "set", "center", "damage", "warning", "add", "get");
		}

		if (args.length == 2 && args[0].equals("damage")) {
			return matchOptions(args, "buffer", "amount");
		}

		return args.length == 2 && args[0].equals("warning") ? matchOptions(args, "time", "distance") : null;
	}
}
