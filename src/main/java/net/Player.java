package net;

public abstract class Player extends Entity3 {
	public Player(World world) {
		super(world);
	}
}
