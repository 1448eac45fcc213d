package net;

/** What the client status packet asks the server for. */
public enum PacketAction {
	PERFORM_RESPAWN,
	REQUEST_STATS,
	OPEN_INVENTORY_ACHIEVEMENT;
}
