package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The scoreboard command: lists, adds, removes and shows objectives; lists, sets, adds to, takes from, resets, tests
 * and combines the scores of players and other entries; lists, adds, removes and fills teams and sets their options.
 */
public class CommandScoreboard extends ArgumentParser {
	private static final String[] OPERATIONS = {"+=", "-=", "*=", "/=", "%=", "=", "<", ">", "><"};

	@Override
	public String getName() {
		return "scoreboard";
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandscoreboard.usage";
	}

	protected Scoreboard getScoreboard() {
		return MinecraftServer.getServer().getWorld(0).getScoreboard();
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 1) {
			throw new CommandUsageException("commandscoreboard.usage");
		}

		if (args[0].equalsIgnoreCase("objectives")) {
			this.executeObjectives(sender, args);
		} else if (args[0].equalsIgnoreCase("players")) {
			this.executePlayers(sender, args);
		} else if (args[0].equalsIgnoreCase("teams")) {
			this.executeTeams(sender, args);
		} else {
			throw new CommandUsageException("commandscoreboard.usage");
		}
	}

	private void executeObjectives(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 2) {
			throw new CommandUsageException("commandscoreboard.objectives.usage");
		}

		if (args[1].equalsIgnoreCase("list")) {
			this.listObjectives(sender);
		} else if (args[1].equalsIgnoreCase("add")) {
			if (args.length < 4) {
				throw new CommandUsageException("commandscoreboard.objectives.add.usage");
			}

			this.addObjective(sender, args, 2);
		} else if (args[1].equalsIgnoreCase("remove")) {
			if (args.length != 3) {
				throw new CommandUsageException("commandscoreboard.objectives.remove.usage");
			}

			this.removeObjective(sender, args[2]);
		} else if (args[1].equalsIgnoreCase("setdisplay")) {
			if (args.length != 3 && args.length != 4) {
				throw new CommandUsageException("commandscoreboard.objectives.setdisplay.usage");
			}

			this.setObjectiveDisplay(sender, args, 2);
		} else {
			throw new CommandUsageException("commandscoreboard.objectives.usage");
		}
	}

	private void executePlayers(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 2) {
			throw new CommandUsageException("commandscoreboard.players.usage");
		}

		String action = args[1];

		if (action.equalsIgnoreCase("list")) {
			if (args.length > 3) {
				throw new CommandUsageException("commandscoreboard.players.list.usage");
			}

			this.listPlayers(sender, args, 2);
		} else if (action.equalsIgnoreCase("add") || action.equalsIgnoreCase("remove") || action.equalsIgnoreCase("set")) {
			if (args.length != 5) {
				throw new CommandUsageException("commandscoreboard.players." + action.toLowerCase() + ".usage");
			}

			this.setPlayer(sender, args, 2);
		} else if (action.equalsIgnoreCase("reset")) {
			if (args.length != 3 && args.length != 4) {
				throw new CommandUsageException("commandscoreboard.players.reset.usage");
			}

			this.resetPlayers(sender, args, 2);
		} else if (action.equalsIgnoreCase("enable")) {
			if (args.length != 4) {
				throw new CommandUsageException("commandscoreboard.players.enable.usage");
			}

			this.enablePlayerTrigger(sender, args, 2);
		} else if (action.equalsIgnoreCase("test")) {
			if (args.length != 5 && args.length != 6) {
				throw new CommandUsageException("commandscoreboard.players.test.usage");
			}

			this.testPlayer(sender, args, 2);
		} else if (action.equalsIgnoreCase("operation")) {
			if (args.length != 7) {
				throw new CommandUsageException("commandscoreboard.players.operation.usage");
			}

			this.applyOperation(sender, args, 2);
		} else {
			throw new CommandUsageException("commandscoreboard.players.usage");
		}
	}

	private void executeTeams(HostContext sender, String[] args) throws FormattedException {
		if (args.length < 2) {
			throw new CommandUsageException("commandscoreboard.teams.usage");
		}

		String action = args[1];

		if (action.equalsIgnoreCase("add")) {
			if (args.length < 3) {
				throw new CommandUsageException("commandscoreboard.teams.add.usage");
			}

			this.addTeam(sender, args, 2);
		} else if (action.equalsIgnoreCase("remove")) {
			if (args.length != 3) {
				throw new CommandUsageException("commandscoreboard.teams.remove.usage");
			}

			this.removeTeam(sender, args[2]);
		} else if (action.equalsIgnoreCase("empty")) {
			if (args.length != 3) {
				throw new CommandUsageException("commandscoreboard.teams.empty.usage");
			}

			this.emptyTeam(sender, args[2]);
		} else if (action.equalsIgnoreCase("list")) {
			if (args.length > 3) {
				throw new CommandUsageException("commandscoreboard.teams.list.usage");
			}

			this.listTeams(sender, args, 2);
		} else if (action.equalsIgnoreCase("join")) {
			if (args.length < 4 && (args.length != 3 || !(sender instanceof Player))) {
				throw new CommandUsageException("commandscoreboard.teams.join.usage");
			}

			this.joinTeam(sender, args, 2);
		} else if (action.equalsIgnoreCase("leave")) {
			if (args.length < 3 && !(sender instanceof Player)) {
				throw new CommandUsageException("commandscoreboard.teams.leave.usage");
			}

			this.leaveTeam(sender, args, 2);
		} else if (action.equalsIgnoreCase("option")) {
			if (args.length != 4 && args.length != 5) {
				throw new CommandUsageException("commandscoreboard.teams.option.usage");
			}

			this.setTeamOption(sender, args, 2);
		} else {
			throw new CommandUsageException("commandscoreboard.teams.usage");
		}
	}

	protected ScoreObjective getObjective(String name, boolean writable) throws FormattedException {
		ScoreObjective objective = this.getScoreboard().getObjective(name);

		if (objective == null) {
			throw new FormattedException("commandscoreboard.objectiveNotFound", name);
		}

		if (writable && objective.getDescriptor().isComplex()) {
			throw new FormattedException("commandscoreboard.objectiveReadOnly", name);
		}

		return objective;
	}

	protected Team getTeam(String name) throws FormattedException {
		Team team = this.getScoreboard().getTeam(name);

		if (team == null) {
			throw new FormattedException("commandscoreboard.teamNotFound", name);
		}

		return team;
	}

	/** The entry names that the argument names: a player, an entity selector, or * for every entry with a score. */
	private Collection<String> getEntryNames(HostContext sender, String arg) throws FormattedException {
		if (arg.equals("*")) {
			return Lists.newArrayList(this.getScoreboard().getObjectiveNames());
		}

		if (SelectorParser.isWellFormed(arg)) {
			List<String> names = Lists.newArrayList();

			for (Entity2 entity : getEntityList(sender, arg)) {
				names.add(getEntityName(sender, entity.getUniqueID().toString()));
			}

			if (names.isEmpty()) {
				throw new EntityNotFoundException();
			}

			return names;
		}

		return Lists.newArrayList(getEntityName(sender, arg));
	}

	protected void addObjective(HostContext sender, String[] args, int index) throws FormattedException {
		String name = args[index++];
		String criteriaName = args[index++];
		Scoreboard scoreboard = this.getScoreboard();
		ScoreCriteria criteria = ScoreCriteria.criteria.get(criteriaName);

		if (criteria == null) {
			throw new CommandUsageException("commandscoreboard.objectives.add.wrongType", criteriaName);
		}

		if (scoreboard.getObjective(name) != null) {
			throw new FormattedException("commandscoreboard.objectives.add.alreadyExists", name);
		}

		if (name.length() > 16) {
			throw new CommandSyntaxException("commandscoreboard.objectives.add.tooLong", name, 16);
		}

		if (name.isEmpty()) {
			throw new CommandUsageException("commandscoreboard.objectives.add.usage");
		}

		ScoreObjective objective = scoreboard.addObjective(name, criteria);

		if (args.length > index) {
			String displayName = buildComponent(sender, args, index).getUnformattedText();

			if (displayName.length() > 32) {
				scoreboard.removeObjective(objective);
				throw new CommandSyntaxException("commandscoreboard.objectives.add.displayTooLong", displayName, 32);
			}

			if (!displayName.isEmpty()) {
				objective.setLabel(displayName);
			}
		}

		sendMessage(sender, this, "commandscoreboard.objectives.add.success", name);
	}

	protected void removeObjective(HostContext sender, String name) throws FormattedException {
		this.getScoreboard().removeObjective(this.getObjective(name, false));
		sendMessage(sender, this, "commandscoreboard.objectives.remove.success", name);
	}

	protected void listObjectives(HostContext sender) throws FormattedException {
		Collection<ScoreObjective> objectives = this.getScoreboard().getObjectives();

		if (objectives.isEmpty()) {
			throw new FormattedException("commandscoreboard.objectives.list.empty");
		}

		sender.setSettings(new AchievementNotification("commandscoreboard.objectives.list.count", objectives.size()));

		for (ScoreObjective objective : objectives) {
			sender.setSettings(new AchievementNotification("commandscoreboard.objectives.list.entry", objective.getName(), objective.getLabel(), objective.getDescriptor().getName()));
		}
	}

	protected void setObjectiveDisplay(HostContext sender, String[] args, int index) throws FormattedException {
		String slotName = args[index++];
		int slot = Scoreboard.getDisplaySlotNumber(slotName);
		ScoreObjective objective = null;

		if (args.length == 4) {
			objective = this.getObjective(args[index], false);
		}

		if (slot < 0) {
			throw new FormattedException("commandscoreboard.objectives.setdisplay.invalidSlot", slotName);
		}

		this.getScoreboard().setDisplaySlot(slot, objective);

		if (objective != null) {
			sendMessage(sender, this, "commandscoreboard.objectives.setdisplay.successSet", Scoreboard.getDisplaySlotName(slot), objective.getName());
		} else {
			sendMessage(sender, this, "commandscoreboard.objectives.setdisplay.successCleared", Scoreboard.getDisplaySlotName(slot));
		}
	}

	protected void listPlayers(HostContext sender, String[] args, int index) throws FormattedException {
		Scoreboard scoreboard = this.getScoreboard();

		if (args.length > index) {
			String name = getEntityName(sender, args[index]);
			Map<ScoreObjective, Counter> scores = scoreboard.getObjectivesForEntity(name);
			sender.applyState(CommandOutputType.QUERY_RESULT, scores.size());

			if (scores.isEmpty()) {
				throw new FormattedException("commandscoreboard.players.list.player.empty", name);
			}

			sender.setSettings(new AchievementNotification("commandscoreboard.players.list.player.count", scores.size(), name));

			for (Counter score : scores.values()) {
				sender.setSettings(new AchievementNotification("commandscoreboard.players.list.player.entry", score.getCount(), score.getOwner().getLabel(), score.getOwner().getName()));
			}
		} else {
			Collection<String> names = scoreboard.getObjectiveNames();
			sender.applyState(CommandOutputType.QUERY_RESULT, names.size());

			if (names.isEmpty()) {
				throw new FormattedException("commandscoreboard.players.list.empty");
			}

			sender.setSettings(new AchievementNotification("commandscoreboard.players.list.count", names.size()));
			sender.setSettings(new NamedTag(joinStrings(names)));
		}
	}

	protected void setPlayer(HostContext sender, String[] args, int index) throws FormattedException {
		String action = args[index - 1];
		String name = getEntityName(sender, args[index++]);

		if (name.length() > 40) {
			throw new CommandSyntaxException("commandscoreboard.players.name.tooLong", name, 40);
		}

		ScoreObjective objective = this.getObjective(args[index++], true);
		int value = action.equalsIgnoreCase("set") ? parseInt(args[index]) : parseIntMin(args[index], 0);
		Counter score = this.getScoreboard().getScore(name, objective);

		if (action.equalsIgnoreCase("set")) {
			score.setCount(value);
		} else if (action.equalsIgnoreCase("add")) {
			score.increase(value);
		} else {
			score.decrease(value);
		}

		sendMessage(sender, this, "commandscoreboard.players.set.success", objective.getName(), name, score.getCount());
	}

	protected void resetPlayers(HostContext sender, String[] args, int index) throws FormattedException {
		Scoreboard scoreboard = this.getScoreboard();
		String name = getEntityName(sender, args[index++]);

		if (args.length > index) {
			ScoreObjective objective = this.getObjective(args[index], false);
			scoreboard.removeObjectiveFromEntity(name, objective);
			sendMessage(sender, this, "commandscoreboard.players.resetscore.success", objective.getName(), name);
		} else {
			scoreboard.removeObjectiveFromEntity(name, null);
			sendMessage(sender, this, "commandscoreboard.players.reset.success", name);
		}
	}

	/** Lets the player set the trigger objective once with the trigger command. */
	protected void enablePlayerTrigger(HostContext sender, String[] args, int index) throws FormattedException {
		String name = getPlayerName(sender, args[index++]);
		ScoreObjective objective = this.getObjective(args[index], false);

		if (objective.getDescriptor() != ScoreCriteria.DUMMY) {
			throw new FormattedException("commandscoreboard.players.enable.noTrigger", objective.getName());
		}

		this.getScoreboard().getScore(name, objective).setLocked(false);
		sendMessage(sender, this, "commandscoreboard.players.enable.success", objective.getName(), name);
	}

	protected void testPlayer(HostContext sender, String[] args, int index) throws FormattedException {
		Scoreboard scoreboard = this.getScoreboard();
		String name = getEntityName(sender, args[index++]);
		ScoreObjective objective = this.getObjective(args[index++], false);

		if (!scoreboard.hasScore(name, objective)) {
			throw new FormattedException("commandscoreboard.players.test.notFound", objective.getName(), name);
		}

		int min = args[index].equals("*") ? Integer.MIN_VALUE : parseInt(args[index]);
		++index;
		int max = index < args.length && !args[index].equals("*") ? parseIntMin(args[index], min) : Integer.MAX_VALUE;
		Counter score = scoreboard.getScore(name, objective);

		if (score.getCount() < min || score.getCount() > max) {
			throw new FormattedException("commandscoreboard.players.test.failed", score.getCount(), min, max);
		}

		sendMessage(sender, this, "commandscoreboard.players.test.success", score.getCount(), min, max);
	}

	/** Combines a target score with a source score: += -= *= /= %= take the sum and so on, = copies, < and > keep the lower or higher, >< swaps. */
	protected void applyOperation(HostContext sender, String[] args, int index) throws FormattedException {
		Scoreboard scoreboard = this.getScoreboard();
		String targetName = getEntityName(sender, args[index++]);
		ScoreObjective targetObjective = this.getObjective(args[index++], true);
		String operation = args[index++];
		String sourceName = getEntityName(sender, args[index++]);
		ScoreObjective sourceObjective = this.getObjective(args[index], false);

		if (targetName.length() > 40 || sourceName.length() > 40) {
			throw new CommandSyntaxException("commandscoreboard.players.name.tooLong", targetName.length() > 40 ? targetName : sourceName, 40);
		}

		if (!scoreboard.hasScore(sourceName, sourceObjective)) {
			throw new FormattedException("commandscoreboard.players.operation.notFound", sourceObjective.getName(), sourceName);
		}

		Counter target = scoreboard.getScore(targetName, targetObjective);
		Counter source = scoreboard.getScore(sourceName, sourceObjective);

		if (operation.equals("+=")) {
			target.setCount(target.getCount() + source.getCount());
		} else if (operation.equals("-=")) {
			target.setCount(target.getCount() - source.getCount());
		} else if (operation.equals("*=")) {
			target.setCount(target.getCount() * source.getCount());
		} else if (operation.equals("/=")) {
			if (source.getCount() != 0) {
				target.setCount(target.getCount() / source.getCount());
			}
		} else if (operation.equals("%=")) {
			if (source.getCount() != 0) {
				target.setCount(target.getCount() % source.getCount());
			}
		} else if (operation.equals("=")) {
			target.setCount(source.getCount());
		} else if (operation.equals("<")) {
			target.setCount(Math.min(target.getCount(), source.getCount()));
		} else if (operation.equals(">")) {
			target.setCount(Math.max(target.getCount(), source.getCount()));
		} else if (operation.equals("><")) {
			int swapped = target.getCount();
			target.setCount(source.getCount());
			source.setCount(swapped);
		} else {
			throw new FormattedException("commandscoreboard.players.operation.invalidOperation", operation);
		}

		sendMessage(sender, this, "commandscoreboard.players.operation.success");
	}

	protected void addTeam(HostContext sender, String[] args, int index) throws FormattedException {
		String name = args[index++];
		Scoreboard scoreboard = this.getScoreboard();

		if (scoreboard.getTeam(name) != null) {
			throw new FormattedException("commandscoreboard.teams.add.alreadyExists", name);
		}

		if (name.length() > 16) {
			throw new CommandSyntaxException("commandscoreboard.teams.add.tooLong", name, 16);
		}

		if (name.isEmpty()) {
			throw new CommandUsageException("commandscoreboard.teams.add.usage");
		}

		Team team = scoreboard.createTeam(name);

		if (args.length > index) {
			String displayName = buildComponent(sender, args, index).getUnformattedText();

			if (displayName.length() > 32) {
				scoreboard.removeTeam(team);
				throw new CommandSyntaxException("commandscoreboard.teams.add.displayTooLong", displayName, 32);
			}

			if (!displayName.isEmpty()) {
				team.setDisplayName(displayName);
			}
		}

		sendMessage(sender, this, "commandscoreboard.teams.add.success", name);
	}

	protected void removeTeam(HostContext sender, String name) throws FormattedException {
		Team team = this.getTeam(name);
		this.getScoreboard().removeTeam(team);
		sendMessage(sender, this, "commandscoreboard.teams.remove.success", team.getName());
	}

	protected void emptyTeam(HostContext sender, String name) throws FormattedException {
		Scoreboard scoreboard = this.getScoreboard();
		Team team = this.getTeam(name);
		List<String> players = Lists.newArrayList(team.getPlayers());
		sender.applyState(CommandOutputType.AFFECTED_ENTITIES, players.size());

		if (players.isEmpty()) {
			throw new FormattedException("commandscoreboard.teams.empty.alreadyEmpty", team.getName());
		}

		for (String player : players) {
			scoreboard.removePlayerFromTeam(player, team);
		}

		sendMessage(sender, this, "commandscoreboard.teams.empty.success", players.size(), team.getName());
	}

	protected void listTeams(HostContext sender, String[] args, int index) throws FormattedException {
		Scoreboard scoreboard = this.getScoreboard();

		if (args.length > index) {
			Team team = this.getTeam(args[index]);
			Collection<String> players = team.getPlayers();
			sender.applyState(CommandOutputType.QUERY_RESULT, players.size());

			if (players.isEmpty()) {
				throw new FormattedException("commandscoreboard.teams.list.player.empty", team.getName());
			}

			sender.setSettings(new AchievementNotification("commandscoreboard.teams.list.player.count", players.size(), team.getName()));
			sender.setSettings(new NamedTag(joinStrings(players)));
		} else {
			Collection<Team> teams = scoreboard.getTeams();
			sender.applyState(CommandOutputType.QUERY_RESULT, teams.size());

			if (teams.isEmpty()) {
				throw new FormattedException("commandscoreboard.teams.list.empty");
			}

			sender.setSettings(new AchievementNotification("commandscoreboard.teams.list.count", teams.size()));

			for (Team team : teams) {
				sender.setSettings(new AchievementNotification("commandscoreboard.teams.list.entry", team.getName(), team.getDisplayName(), team.getPlayers().size()));
			}
		}
	}

	protected void joinTeam(HostContext sender, String[] args, int index) throws FormattedException {
		Scoreboard scoreboard = this.getScoreboard();
		String teamName = this.getTeam(args[index++]).getName();
		Set<String> joined = Sets.newHashSet();
		Set<String> failed = Sets.newHashSet();

		if (sender instanceof Player && index == args.length) {
			String name = ((Player)sender).getName();

			if (scoreboard.addPlayerToTeam(name, teamName)) {
				joined.add(name);
			} else {
				failed.add(name);
			}
		} else {
			while (index < args.length) {
				for (String name : this.getEntryNames(sender, args[index++])) {
					if (scoreboard.addPlayerToTeam(name, teamName)) {
						joined.add(name);
					} else {
						failed.add(name);
					}
				}
			}
		}

		sender.applyState(CommandOutputType.AFFECTED_ENTITIES, joined.size());

		if (!joined.isEmpty()) {
			sendMessage(sender, this, "commandscoreboard.teams.join.success", joined.size(), teamName, joinStrings(joined));
		}

		if (!failed.isEmpty()) {
			throw new FormattedException("commandscoreboard.teams.join.failure", failed.size(), teamName, joinStrings(failed));
		}
	}

	protected void leaveTeam(HostContext sender, String[] args, int index) throws FormattedException {
		Scoreboard scoreboard = this.getScoreboard();
		Set<String> left = Sets.newHashSet();
		Set<String> failed = Sets.newHashSet();

		if (sender instanceof Player && index == args.length) {
			String name = ((Player)sender).getName();

			if (scoreboard.removePlayerFromTeams(name)) {
				left.add(name);
			} else {
				failed.add(name);
			}
		} else {
			while (index < args.length) {
				for (String name : this.getEntryNames(sender, args[index++])) {
					if (scoreboard.removePlayerFromTeams(name)) {
						left.add(name);
					} else {
						failed.add(name);
					}
				}
			}
		}

		sender.applyState(CommandOutputType.AFFECTED_ENTITIES, left.size());

		if (!left.isEmpty()) {
			sendMessage(sender, this, "commandscoreboard.teams.leave.success", left.size(), joinStrings(left));
		}

		if (!failed.isEmpty()) {
			throw new FormattedException("commandscoreboard.teams.leave.failure", failed.size(), joinStrings(failed));
		}
	}

	/** Sets a team option: color, friendlyfire, seeFriendlyInvisibles, nametagVisibility or deathMessageVisibility. */
	protected void setTeamOption(HostContext sender, String[] args, int index) throws FormattedException {
		Team team = this.getTeam(args[index++]);
		String option = args[index++].toLowerCase();

		if (!option.equals("color") && !option.equals("friendlyfire") && !option.equals("seefriendlyinvisibles")
			&& !option.equals("nametagvisibility") && !option.equals("deathmessagevisibility")) {
			throw new CommandUsageException("commandscoreboard.teams.option.usage");
		}

		if (args.length == 4) {
			throw new FormattedException("commandscoreboard.teams.option.noValue", option, joinStrings(this.getOptionValues(option)));
		}

		String value = args[index];

		if (option.equals("color")) {
			TextFormatting color = TextFormatting.fromName(value);

			if (color == null || color.getColorIndex() < 0 && color != TextFormatting.RESET) {
				throw new FormattedException("commandscoreboard.teams.option.noValue", option, joinStrings(this.getOptionValues(option)));
			}

			team.setColor(color);
			team.setPrefix(color.toString());
			team.setSuffix(TextFormatting.RESET.toString());
		} else if (option.equals("friendlyfire")) {
			team.setAllowFriendlyFire(parseTeamFlag(option, value));
		} else if (option.equals("seefriendlyinvisibles")) {
			team.setSeeFriendlyInvisibles(parseTeamFlag(option, value));
		} else {
			Visibility visibility = Visibility.fromName(value);

			if (visibility == null) {
				throw new FormattedException("commandscoreboard.teams.option.noValue", option, joinStrings(this.getOptionValues(option)));
			}

			if (option.equals("nametagvisibility")) {
				team.setNameTagVisibility(visibility);
			} else {
				team.setDeathMessageVisibility(visibility);
			}
		}

		sendMessage(sender, this, "commandscoreboard.teams.option.success", option, team.getName(), value);
	}

	private static boolean parseTeamFlag(String option, String value) throws FormattedException {
		if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
			throw new FormattedException("commandscoreboard.teams.option.noValue", option, "true, false");
		}

		return value.equalsIgnoreCase("true");
	}

	private static List<String> objectiveNames(Scoreboard scoreboard) {
		List<String> names = Lists.newArrayList();

		for (ScoreObjective objective : scoreboard.getObjectives()) {
			names.add(objective.getName());
		}

		return names;
	}

	private Collection<String> getOptionValues(String option) {
		if (option.equals("color")) {
			List<String> colors = Lists.newArrayList();

			for (TextFormatting formatting : TextFormatting.values()) {
				if (formatting.getColorIndex() >= 0 || formatting == TextFormatting.RESET) {
					colors.add(formatting.getName());
				}
			}

			return colors;
		}

		if (option.equals("friendlyfire") || option.equals("seefriendlyinvisibles")) {
			return Lists.newArrayList("true", "false");
		}

		return Lists.newArrayList(Visibility.getNames());
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		if (args.length == 1) {
			return matchOptions(args, "objectives", "players", "teams");
		}

		Scoreboard scoreboard = this.getScoreboard();

		if (args[0].equalsIgnoreCase("objectives")) {
			if (args.length == 2) {
				return matchOptions(args, "list", "add", "remove", "setdisplay");
			}

			if (args[1].equalsIgnoreCase("add") && args.length == 4) {
				return filterMatches(args, ScoreCriteria.criteria.keySet());
			}

			if (args[1].equalsIgnoreCase("remove") && args.length == 3) {
				return filterMatches(args, objectiveNames(scoreboard));
			}

			if (args[1].equalsIgnoreCase("setdisplay")) {
				if (args.length == 3) {
					return matchOptions(args, Scoreboard.getDisplaySlotStrings());
				}

				if (args.length == 4) {
					return filterMatches(args, objectiveNames(scoreboard));
				}
			}
		} else if (args[0].equalsIgnoreCase("players")) {
			if (args.length == 2) {
				return matchOptions(args, "set", "add", "remove", "reset", "list", "enable", "test", "operation");
			}

			if (args.length == 3 || args.length == 6 && args[1].equalsIgnoreCase("operation")) {
				return matchOptions(args, MinecraftServer.getServer().getOnlinePlayerNames());
			}

			if (args.length == 4 || args.length == 7 && args[1].equalsIgnoreCase("operation")) {
				return filterMatches(args, objectiveNames(scoreboard));
			}

			if (args.length == 5 && args[1].equalsIgnoreCase("operation")) {
				return matchOptions(args, OPERATIONS);
			}
		} else if (args[0].equalsIgnoreCase("teams")) {
			if (args.length == 2) {
				return matchOptions(args, "add", "remove", "join", "leave", "empty", "list", "option");
			}

			if (args.length == 3 && !args[1].equalsIgnoreCase("add") && !args[1].equalsIgnoreCase("leave")) {
				return filterMatches(args, scoreboard.getTeamNames());
			}

			if (args[1].equalsIgnoreCase("join") || args[1].equalsIgnoreCase("leave")) {
				return matchOptions(args, MinecraftServer.getServer().getOnlinePlayerNames());
			}

			if (args[1].equalsIgnoreCase("option")) {
				if (args.length == 4) {
					return matchOptions(args, "color", "friendlyfire", "seeFriendlyInvisibles", "nametagVisibility", "deathMessageVisibility");
				}

				if (args.length == 5) {
					return filterMatches(args, this.getOptionValues(args[3].toLowerCase()));
				}
			}
		}

		return null;
	}

	@Override
	public boolean matchesArgs(String[] args, int index) {
		if (args.length < 2) {
			return false;
		}

		if (args[0].equalsIgnoreCase("players")) {
			return index == 2 || args[1].equalsIgnoreCase("operation") && index == 5;
		}

		return args[0].equalsIgnoreCase("teams") && index == 2;
	}
}
