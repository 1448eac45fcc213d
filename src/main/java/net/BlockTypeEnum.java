package net;

/** What the world border packet tells the client: a new size, a size moving over time, the centre, all of it, or the warnings. */
public enum BlockTypeEnum {
	SET_SIZE,
	LERP_SIZE,
	SET_CENTER,
	INITIALIZE,
	SET_WARNING_TIME,
	SET_WARNING_BLOCKS;
}
