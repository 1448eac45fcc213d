package net;

/** What a player list packet does with its entries. */
public enum PlayerInfoAction {
	ADD_PLAYER,
	UPDATE_GAME_MODE,
	UPDATE_LATENCY,
	UPDATE_DISPLAY_NAME,
	REMOVE_PLAYER;
}
