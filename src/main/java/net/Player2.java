package net;

public class Player2 extends Player {
	public Player2(World world) {
		super(world);
	}
}
