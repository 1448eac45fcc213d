package net;

/** What a player does to an entity in the interact packet; the packet sends it by its ordinal. */
public enum Action {
	INTERACT,
	ATTACK,
	INTERACT_AT
}
