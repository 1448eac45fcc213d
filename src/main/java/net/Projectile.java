package net;

public class Projectile extends Entity2 {
	public Projectile(World world) {
		super(world);
	}
}
