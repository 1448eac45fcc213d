package net;

/** A weather effect that lives in the world's weather list (the lightning bolt); it is seen from far away. */
public abstract class WaterMob extends Entity2 {
	public WaterMob(World world) {
		super(world);
	}
}
