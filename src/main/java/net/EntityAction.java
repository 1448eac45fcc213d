package net;

/** The combat event of the combat packet. */
public enum EntityAction {
	ENTER_COMBAT,
	END_COMBAT,
	ENTITY_DIED;
}
