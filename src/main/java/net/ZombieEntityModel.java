package net;

/** The pig model: a four-legged body on short legs. */
public class ZombieEntityModel extends ModelQuadruped {
	public ZombieEntityModel() {
		super(6, 0.0F);
	}
}
