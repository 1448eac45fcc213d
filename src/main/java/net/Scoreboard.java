package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The scoreboard: its objectives, the scores of each player (or other named entry) for them, the
 * objectives shown in the display slots (0 list, 1 sidebar, 2 below name, 3 to 18 sidebar by team
 * colour) and the teams. The on* methods tell of changes; the server's scoreboard sends them on.
 */
public class Scoreboard {
	private final Map<String, ScoreObjective> scoreObjectives = Maps.newHashMap();
	private final Map<ScoreCriteria, List<ScoreObjective>> scoreObjectiveCriterias = Maps.newHashMap();
	private final Map<String, Map<ScoreObjective, Counter>> entitiesScoreObjectives = Maps.newHashMap();
	private final ScoreObjective[] objectiveDisplaySlots = new ScoreObjective[19];
	private final Map<String, Team> teams = Maps.newHashMap();
	private final Map<String, Team> teamMemberships = Maps.newHashMap();
	private static String[] displaySlots;

	public ScoreObjective getObjective(String name) {
		return this.scoreObjectives.get(name);
	}

	/** Adds an objective; a name that is taken fails. */
	public ScoreObjective addObjective(String name, ScoreCriteria criteria) {
		if (name.length() > 16) {
			throw new IllegalArgumentException("The objective name '" + name + "' is too long!");
		}

		if (this.getObjective(name) != null) {
			throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
		}

		ScoreObjective objective = new ScoreObjective(this, name, criteria);
		List<ScoreObjective> list = this.scoreObjectiveCriterias.get(criteria);

		if (list == null) {
			list = Lists.newArrayList();
			this.scoreObjectiveCriterias.put(criteria, list);
		}

		list.add(objective);
		this.scoreObjectives.put(name, objective);
		this.onObjectiveAdded(objective);
		return objective;
	}

	public Collection<ScoreObjective> getObjectivesFromCriteria(ScoreCriteria criteria) {
		Collection<ScoreObjective> list = this.scoreObjectiveCriterias.get(criteria);
		return list == null ? Lists.<ScoreObjective>newArrayList() : Lists.newArrayList(list);
	}

	public boolean hasScore(String name, ScoreObjective objective) {
		Map<ScoreObjective, Counter> scores = this.entitiesScoreObjectives.get(name);
		return scores != null && scores.get(objective) != null;
	}

	/** The entry's score for the objective, made at 0 when it has none yet. */
	public Counter getScore(String name, ScoreObjective objective) {
		if (name.length() > 40) {
			throw new IllegalArgumentException("The player name '" + name + "' is too long!");
		}

		Map<ScoreObjective, Counter> scores = this.entitiesScoreObjectives.get(name);

		if (scores == null) {
			scores = Maps.newHashMap();
			this.entitiesScoreObjectives.put(name, scores);
		}

		Counter score = scores.get(objective);

		if (score == null) {
			score = new Counter(this, objective, name);
			scores.put(objective, score);
		}

		return score;
	}

	/** The objective's scores, lowest first. */
	public Collection<Counter> getScores(ScoreObjective objective) {
		List<Counter> list = Lists.newArrayList();

		for (Map<ScoreObjective, Counter> scores : this.entitiesScoreObjectives.values()) {
			Counter score = scores.get(objective);

			if (score != null) {
				list.add(score);
			}
		}

		Collections.sort(list, Counter.comparator);
		return list;
	}

	public Collection<ScoreObjective> getObjectives() {
		return this.scoreObjectives.values();
	}

	public Collection<String> getObjectiveNames() {
		return this.entitiesScoreObjectives.keySet();
	}

	/** Removes the entry's score for the objective, or all its scores when the objective is null. */
	public void removeObjectiveFromEntity(String name, ScoreObjective objective) {
		if (objective == null) {
			Map<ScoreObjective, Counter> scores = this.entitiesScoreObjectives.remove(name);

			if (scores != null) {
				this.onPlayerRemoved(name);
			}
		} else {
			Map<ScoreObjective, Counter> scores = this.entitiesScoreObjectives.get(name);

			if (scores != null) {
				Counter score = scores.remove(objective);

				if (scores.size() < 1) {
					Map<ScoreObjective, Counter> removed = this.entitiesScoreObjectives.remove(name);

					if (removed != null) {
						this.onPlayerRemoved(name);
					}
				} else if (score != null) {
					this.onPlayerObjectiveRemoved(name, objective);
				}
			}
		}
	}

	public Collection<Counter> getScores() {
		List<Counter> list = Lists.newArrayList();

		for (Map<ScoreObjective, Counter> scores : this.entitiesScoreObjectives.values()) {
			list.addAll(scores.values());
		}

		return list;
	}

	public Map<ScoreObjective, Counter> getObjectivesForEntity(String name) {
		Map<ScoreObjective, Counter> scores = this.entitiesScoreObjectives.get(name);
		return scores == null ? Maps.<ScoreObjective, Counter>newHashMap() : scores;
	}

	public void removeObjective(ScoreObjective objective) {
		this.scoreObjectives.remove(objective.getName());

		for (int i = 0; i < 19; ++i) {
			if (this.getObjectiveInDisplaySlot(i) == objective) {
				this.setDisplaySlot(i, (ScoreObjective)null);
			}
		}

		List<ScoreObjective> list = this.scoreObjectiveCriterias.get(objective.getDescriptor());

		if (list != null) {
			list.remove(objective);
		}

		for (Map<ScoreObjective, Counter> scores : this.entitiesScoreObjectives.values()) {
			scores.remove(objective);
		}

		this.onObjectiveRemoved(objective);
	}

	public void setDisplaySlot(int slot, ScoreObjective objective) {
		this.objectiveDisplaySlots[slot] = objective;
	}

	public ScoreObjective getObjectiveInDisplaySlot(int slot) {
		return this.objectiveDisplaySlots[slot];
	}

	public Team getTeam(String name) {
		return this.teams.get(name);
	}

	/** Adds a team; a name that is taken fails. */
	public Team createTeam(String name) {
		if (name.length() > 16) {
			throw new IllegalArgumentException("The team name '" + name + "' is too long!");
		}

		if (this.getTeam(name) != null) {
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		}

		Team team = new Team(this, name);
		this.teams.put(name, team);
		this.onTeamAdded(team);
		return team;
	}

	public void removeTeam(Team team) {
		this.teams.remove(team.getName());

		for (String player : team.getPlayers()) {
			this.teamMemberships.remove(player);
		}

		this.onTeamRemoved(team);
	}

	/** Puts the player into the team, out of any other; false when the team does not exist. */
	public boolean addPlayerToTeam(String player, String teamName) {
		if (player.length() > 40) {
			throw new IllegalArgumentException("The player name '" + player + "' is too long!");
		}

		if (!this.teams.containsKey(teamName)) {
			return false;
		}

		Team team = this.getTeam(teamName);

		if (this.getPlayersTeam(player) != null) {
			this.removePlayerFromTeams(player);
		}

		this.teamMemberships.put(player, team);
		team.getPlayers().add(player);
		return true;
	}

	public boolean removePlayerFromTeams(String player) {
		Team team = this.getPlayersTeam(player);

		if (team != null) {
			this.removePlayerFromTeam(player, team);
			return true;
		}

		return false;
	}

	public void removePlayerFromTeam(String player, Team team) {
		if (this.getPlayersTeam(player) != team) {
			throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
		}

		this.teamMemberships.remove(player);
		team.getPlayers().remove(player);
	}

	public Collection<String> getTeamNames() {
		return this.teams.keySet();
	}

	public Collection<Team> getTeams() {
		return this.teams.values();
	}

	public Team getPlayersTeam(String player) {
		return this.teamMemberships.get(player);
	}

	public void onObjectiveAdded(ScoreObjective objective) {
	}

	public void onObjectiveChanged(ScoreObjective objective) {
	}

	public void onObjectiveRemoved(ScoreObjective objective) {
	}

	public void onScoreUpdated(Counter score) {
	}

	public void onPlayerRemoved(String name) {
	}

	public void onPlayerObjectiveRemoved(String name, ScoreObjective objective) {
	}

	public void onTeamAdded(Team team) {
	}

	public void onTeamChanged(Team team) {
	}

	public void onTeamRemoved(Team team) {
	}

	/** The name of a display slot, or null. */
	public static String getDisplaySlotName(int slot) {
		switch (slot) {
			case 0:
				return "list";
			case 1:
				return "sidebar";
			case 2:
				return "belowName";
			default:
				if (slot >= 3 && slot <= 18) {
					TextFormatting color = TextFormatting.fromColorIndex(slot - 3);

					if (color != null && color != TextFormatting.RESET) {
						return "sidebar.team." + color.getName();
					}
				}

				return null;
		}
	}

	/** The number of a named display slot, or -1. */
	public static int getDisplaySlotNumber(String name) {
		for (int slot = 0; slot < 19; ++slot) {
			if (name.equalsIgnoreCase(getDisplaySlotName(slot))) {
				return slot;
			}
		}

		return -1;
	}

	public static String[] getDisplaySlotStrings() {
		if (displaySlots == null) {
			displaySlots = new String[19];

			for (int slot = 0; slot < 19; ++slot) {
				displaySlots[slot] = getDisplaySlotName(slot);
			}
		}

		return displaySlots;
	}

	/** A removed entity that is not a player takes its scores and its team place with it. */
	public void onEntityRemoved(Entity2 entity) {
		if (entity != null && !(entity instanceof Player)) {
			String name = entity.getUniqueID().toString();
			this.removeObjectiveFromEntity(name, (ScoreObjective)null);
			this.removePlayerFromTeams(name);
		}
	}
}
