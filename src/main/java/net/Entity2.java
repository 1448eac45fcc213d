package net;

public abstract class Entity2 {
	public Entity2(World world) {
	}
}
