package net;

/** What slows an entity down in a velocity event: the soul sand under it. */
public enum ServerType {
	SoulSand;
}
