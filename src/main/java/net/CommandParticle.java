package net;

import java.util.List;

/** Shows particles of a kind at a place: spread, speed, count, and the kind's arguments. */
public class CommandParticle extends ArgumentParser {
	@Override
	public String getName() {
		return "particle";
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandparticle.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 8) {
			throw new CommandUsageException("commandparticle.usage");
		}

		ParticleType type = null;

		for (ParticleType candidate : ParticleType.values()) {
			if (candidate.hasArguments() ? args[0].startsWith(candidate.getParticleName()) : args[0].equals(candidate.getParticleName())) {
				type = candidate;
				break;
			}
		}

		if (type == null) {
			throw new FormattedException("commandparticle.notFound", args[0]);
		}

		String name = args[0];
		BlockBuilder origin = sender.getWorld();
		double x = (double)((float)parseCoord(origin.x, args[1], true));
		double y = (double)((float)parseCoord(origin.y, args[2], true));
		double z = (double)((float)parseCoord(origin.z, args[3], true));
		double dx = (double)((float)parseDouble(args[4]));
		double dy = (double)((float)parseDouble(args[5]));
		double dz = (double)((float)parseDouble(args[6]));
		double speed = (double)((float)parseDouble(args[7]));
		int count = args.length > 8 ? parseIntMin(args[8], 0) : 0;
		boolean longDistance = args.length > 9 && "force".equals(args[9]);
		World world = sender.getNetwork();

		if (world instanceof World2) {
			int[] arguments = new int[type.getArgumentCount()];

			if (type.hasArguments()) {
				String[] parts = name.split("_", 3);

				for (int i = 1; i < parts.length && i - 1 < arguments.length; ++i) {
					arguments[i - 1] = parseInt(parts[i]);
				}
			}

			((World2)world).spawnParticle(type, longDistance, x, y, z, count, dx, dy, dz, speed, arguments);
			sendMessage(sender, this, "commandparticle.success", name, Math.max(count, 1));
		}
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		return args.length == 1 ? matchOptions(args, ParticleType.getParticleNames()) : (args.length > 1 && args.length <= 4 ? completeCoordinates(args, 1, pos) : (args.length == 10 ? matchOptions(args, "normal", "force") : null));
	}
}
