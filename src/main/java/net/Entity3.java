package net;

public abstract class Entity3 extends Entity2 {
	public Entity3(World world) {
		super(world);
	}
}
