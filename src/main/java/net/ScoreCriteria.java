package net;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * The criteria of a scoreboard objective: what its scores count. Each criteria is registered under its
 * name, by which commands and the saved scoreboard find it.
 */
public interface ScoreCriteria {
	Map<String, ScoreCriteria> criteria = Maps.newHashMap();
	ScoreCriteria DUMMY = new RegisteredType("dummy");
	ScoreCriteria DEATH_COUNT = new RegisteredType("deathCount");
	ScoreCriteria PLAYER_KILL_COUNT = new RegisteredType("playerKillCount");
	ScoreCriteria TOTAL_KILL_COUNT = new RegisteredType("totalKillCount");
	ScoreCriteria HEALTH = new HeartsTrait("health");
	/** By team colour: kills of players of a team of that colour, and deaths by a killer of one. */
	ScoreCriteria[] TEAM_KILL = IntStream.range(0, 16).mapToObj(i -> new NamedType("teamkill.", TextFormatting.fromColorIndex(i))).toArray(ScoreCriteria[]::new);
	ScoreCriteria[] KILLED_BY_TEAM = IntStream.range(0, 16).mapToObj(i -> new NamedType("killedByTeam.", TextFormatting.fromColorIndex(i))).toArray(ScoreCriteria[]::new);

	String getName();

	/** The score of the players, computed from them; 0 for criteria that commands or stats set. */
	int computeWeight(List<Player> players);

	/** Whether the score is computed from the players and so cannot be set. */
	boolean isComplex();

	ScoreDisplayType getDataType();
}
