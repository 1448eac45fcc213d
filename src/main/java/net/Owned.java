package net;

public abstract class Owned extends LoveableMob {
	public Owned(World world) {
		super(world);
	}
}
