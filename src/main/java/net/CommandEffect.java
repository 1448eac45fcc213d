package net;

import java.util.List;

/** Gives an entity a potion effect for some seconds at an amplifier, takes one away, or clears them all. */
public class CommandEffect extends ArgumentParser {
	@Override
	public String getName() {
		return "effect";
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandeffect.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 2) {
			throw new CommandUsageException("commandeffect.usage");
		}

		Entity3 entity = getEntityOfType(sender, args[0], Entity3.class);

		if (args[1].equals("clear")) {
			if (entity.getActivePotionEffects().isEmpty()) {
				throw new FormattedException("commandeffect.failure.notActive.all", entity.getName());
			}

			entity.clearActivePotions();
			sendMessage(sender, this, "commandeffect.success.removed.all", entity.getName());
			return;
		}

		int potionId;

		try {
			potionId = parseIntMin(args[1], 1);
		} catch (CommandSyntaxException e) {
			Potion named = Potion.fromName(args[1]);

			if (named == null) {
				throw e;
			}

			potionId = named.getId();
		}

		if (potionId < 0 || potionId >= Potion.byId.length || Potion.byId[potionId] == null) {
			throw new CommandSyntaxException("commandeffect.notFound", potionId);
		}

		Potion potion = Potion.byId[potionId];
		int seconds = 30;
		int duration = 600;
		int amplifier = 0;

		if (args.length >= 3) {
			seconds = parseIntRange(args[2], 0, 1000000);
			duration = potion.isInstant() ? seconds : seconds * 20;
		} else if (potion.isInstant()) {
			duration = 1;
		}

		if (args.length >= 4) {
			amplifier = parseIntRange(args[3], 0, 255);
		}

		boolean hideParticles = args.length >= 5 && !"false".equalsIgnoreCase(args[4]);

		if (seconds > 0) {
			entity.addPotionEffect(new ItemStack3(potionId, duration, amplifier, false, !hideParticles));
			sendMessage(sender, this, "commandeffect.success", new AchievementNotification(potion.getName()), potionId, amplifier, entity.getName(), seconds);
		} else if (entity.isPotionActive(potion)) {
			entity.removePotionEffect(potionId);
			sendMessage(sender, this, "commandeffect.success.removed", new AchievementNotification(potion.getName()), entity.getName());
		} else {
			throw new FormattedException("commandeffect.failure.notActive", new AchievementNotification(potion.getName()), entity.getName());
		}
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		if (args.length == 1) {
			return matchOptions(args, MinecraftServer.getServer().getOnlinePlayerNames());
		}

		return args.length == 2 ? filterMatches(args, Potion.getRegisteredKeys()) : (args.length == 5 ? matchOptions(args, "true", "false") : null);
	}

	@Override
	public boolean matchesArgs(String[] args, int index) {
		return index == 0;
	}
}
