package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Spreads entities to random safe places on the ground of a square area, each place at least the spread distance from
 * the others: spreadplayers x z spreadDistance maxRange respectTeams targets... With respectTeams the members of a
 * team share one place.
 */
public class CommandSpreadPlayers extends ArgumentParser {
	private static final int MAX_ITERATIONS = 10000;

	@Override
	public String getName() {
		return "spreadplayers";
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandspreadplayers.usage";
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 6) {
			throw new CommandUsageException("commandspreadplayers.usage");
		}

		int index = 0;
		BlockPos origin = sender.getPlayer();
		double centerX = parseCoord((double)origin.getX(), args[index++], true);
		double centerZ = parseCoord((double)origin.getZ(), args[index++], true);
		double spreadDistance = parseDoubleMin(args[index++], 0.0D);
		double maxRange = parseDoubleMin(args[index++], spreadDistance + 1.0D);
		boolean respectTeams = parseBoolean(args[index++]);
		List<Entity2> targets = Lists.newArrayList();

		while (index < args.length) {
			String arg = args[index++];

			if (SelectorParser.isWellFormed(arg)) {
				List<Entity2> found = SelectorParser.selectList(sender, arg, Entity2.class);

				if (found.isEmpty()) {
					throw new EntityNotFoundException();
				}

				targets.addAll(found);
			} else {
				Player2 player = MinecraftServer.getServer().getPlayerList().getPlayerByName(arg);

				if (player == null) {
					throw new PlayerNotFoundException();
				}

				targets.add(player);
			}
		}

		sender.applyState(CommandOutputType.AFFECTED_ENTITIES, targets.size());

		if (targets.isEmpty()) {
			throw new EntityNotFoundException();
		}

		sender.setSettings(new AchievementNotification("commandspreadplayers.spreading." + (respectTeams ? "teams" : "players"), targets.size(), maxRange, centerX, centerZ, spreadDistance));
		this.spread(sender, targets, centerX, centerZ, spreadDistance, maxRange, sender.getNetwork(), respectTeams);
	}

	private void spread(HostContext sender, List<Entity2> targets, double centerX, double centerZ, double spreadDistance, double maxRange, World world, boolean respectTeams) throws FormattedException {
		Random random = new Random();
		double minX = centerX - maxRange;
		double minZ = centerZ - maxRange;
		double maxX = centerX + maxRange;
		double maxZ = centerZ + maxRange;
		int groups = respectTeams ? this.countTeams(targets) : targets.size();
		double[][] places = new double[groups][2];

		for (double[] place : places) {
			place[0] = MathHelper.randomRange(random, minX, maxX);
			place[1] = MathHelper.randomRange(random, minZ, maxZ);
		}

		int iterations = this.separate(places, world, random, spreadDistance, minX, minZ, maxX, maxZ, respectTeams);
		double averageDistance = this.place(targets, world, places, respectTeams);
		sendMessage(sender, this, "commandspreadplayers.success." + (respectTeams ? "teams" : "players"), places.length, centerX, centerZ);

		if (places.length > 1) {
			sender.setSettings(new AchievementNotification("commandspreadplayers.info." + (respectTeams ? "teams" : "players"), String.format("%.2f", averageDistance), iterations));
		}
	}

	private int countTeams(List<Entity2> targets) {
		Set<Team> teams = Sets.newHashSet();

		for (Entity2 entity : targets) {
			teams.add(entity.getTeam());
		}

		return teams.size();
	}

	/**
	 * Pushes the places apart until none lies closer than the spread distance to another, and moves those on unsafe
	 * ground to new random ones; fails when that does not settle within the iteration limit.
	 */
	private int separate(double[][] places, World world, Random random, double spreadDistance, double minX, double minZ, double maxX, double maxZ, boolean respectTeams) throws FormattedException {
		boolean moved = true;
		double closest = Double.MAX_VALUE;
		int iteration;

		for (iteration = 0; iteration < MAX_ITERATIONS && moved; ++iteration) {
			moved = false;
			closest = Double.MAX_VALUE;

			for (int i = 0; i < places.length; ++i) {
				double[] place = places[i];
				int neighbours = 0;
				double pushX = 0.0D;
				double pushZ = 0.0D;

				for (int j = 0; j < places.length; ++j) {
					if (i == j) {
						continue;
					}

					double dx = places[j][0] - place[0];
					double dz = places[j][1] - place[1];
					double distance = Math.sqrt(dx * dx + dz * dz);
					closest = Math.min(distance, closest);

					if (distance < spreadDistance) {
						++neighbours;
						pushX += dx;
						pushZ += dz;
					}
				}

				if (neighbours > 0) {
					pushX /= (double)neighbours;
					pushZ /= (double)neighbours;
					double length = Math.sqrt(pushX * pushX + pushZ * pushZ);

					if (length > 0.0D) {
						place[0] -= pushX / length;
						place[1] -= pushZ / length;
					} else {
						place[0] = MathHelper.randomRange(random, minX, maxX);
						place[1] = MathHelper.randomRange(random, minZ, maxZ);
					}

					moved = true;
				}

				if (clamp(place, minX, minZ, maxX, maxZ)) {
					moved = true;
				}
			}

			if (!moved) {
				for (double[] place : places) {
					if (!isSafe(world, place)) {
						place[0] = MathHelper.randomRange(random, minX, maxX);
						place[1] = MathHelper.randomRange(random, minZ, maxZ);
						moved = true;
					}
				}
			}
		}

		if (iteration >= MAX_ITERATIONS) {
			throw new FormattedException("commandspreadplayers.failure." + (respectTeams ? "teams" : "players"), places.length, (minX + maxX) / 2.0D, (minZ + maxZ) / 2.0D, String.format("%.2f", closest));
		}

		return iteration;
	}

	private static boolean clamp(double[] place, double minX, double minZ, double maxX, double maxZ) {
		double x = Math.min(Math.max(place[0], minX), maxX);
		double z = Math.min(Math.max(place[1], minZ), maxZ);
		boolean changed = x != place[0] || z != place[1];
		place[0] = x;
		place[1] = z;
		return changed;
	}

	/** The place over the first block under the air, counting liquids and fire. */
	private static BlockPos ground(World world, double[] place) {
		BlockPos pos = new BlockPos(MathHelper.floor(place[0]), world.getHeight(), MathHelper.floor(place[1]));

		while (pos.getY() > 0 && world.isAirBlock(pos.down())) {
			pos = pos.down();
		}

		return pos;
	}

	/** Safe ground: the top block is neither a liquid nor fire. */
	private static boolean isSafe(World world, double[] place) {
		BlockPos top = ground(world, place);

		if (top.getY() <= 0) {
			return false;
		}

		Block block = world.getBlockState(top.down()).getBlockType();
		return !block.getMaterial().isLiquid() && block != Blocks.FIRE;
	}

	/** Moves the entities (or teams) to their places; gives the mean distance from each place to its nearest other. */
	private double place(List<Entity2> targets, World world, double[][] places, boolean respectTeams) {
		Map<Team, double[]> teamPlaces = Maps.newHashMap();
		int next = 0;
		double total = 0.0D;

		for (Entity2 entity : targets) {
			double[] place;

			if (respectTeams) {
				Team team = entity.getTeam();
				place = teamPlaces.get(team);

				if (place == null) {
					place = places[next++];
					teamPlaces.put(team, place);
				}
			} else {
				place = places[next++];
			}

			entity.setPositionAndUpdate((double)MathHelper.floor(place[0]) + 0.5D, (double)ground(world, place).getY(), (double)MathHelper.floor(place[1]) + 0.5D);
			double nearest = Double.MAX_VALUE;

			for (double[] other : places) {
				if (other != place) {
					double dx = other[0] - place[0];
					double dz = other[1] - place[1];
					nearest = Math.min(nearest, Math.sqrt(dx * dx + dz * dz));
				}
			}

			if (nearest != Double.MAX_VALUE) {
				total += nearest;
			}
		}

		return targets.isEmpty() ? 0.0D : total / (double)targets.size();
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		return args.length >= 1 && args.length <= 2 ? completeCoordinatesPartial(args, 0, pos) : null;
	}
}
