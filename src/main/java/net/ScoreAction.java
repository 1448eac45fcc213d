package net;

/** What a score packet does with the score. */
public enum ScoreAction {
	CHANGE,
	REMOVE;
}
