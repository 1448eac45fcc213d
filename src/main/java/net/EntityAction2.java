package net;

/** What the entity action packet tells the server that the player does. */
public enum EntityAction2 {
	START_SNEAKING,
	STOP_SNEAKING,
	STOP_SLEEPING,
	START_SPRINTING,
	STOP_SPRINTING,
	RIDING_JUMP,
	OPEN_INVENTORY;
}
