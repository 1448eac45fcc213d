package net;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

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

	String getName();

	/** The score of the players, computed from them; 0 for criteria that commands or stats set. */
	int computeWeight(List<Player> players);

	/** Whether the score is computed from the players and so cannot be set. */
	boolean isComplex();

	ScoreDisplayType getDataType();
}
