package net;

/** What a title packet does. */
public enum TitleAction {
	TITLE,
	SUBTITLE,
	TIMES,
	CLEAR,
	RESET;
}
