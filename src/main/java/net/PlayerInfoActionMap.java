package net;

/** The switch map of the player list actions: the case number of each action. */
class PlayerInfoActionMap {
	static final int[] actionIndex = new int[PlayerInfoAction.values().length];

	static {
		actionIndex[PlayerInfoAction.ADD_PLAYER.ordinal()] = 1;
		actionIndex[PlayerInfoAction.UPDATE_GAME_MODE.ordinal()] = 2;
		actionIndex[PlayerInfoAction.UPDATE_LATENCY.ordinal()] = 3;
		actionIndex[PlayerInfoAction.UPDATE_DISPLAY_NAME.ordinal()] = 4;
		actionIndex[PlayerInfoAction.REMOVE_PLAYER.ordinal()] = 5;
	}
}
