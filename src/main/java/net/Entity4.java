package net;

public abstract class Entity4 extends Entity3 {
	public Entity4(World world) {
		super(world);
	}
}
