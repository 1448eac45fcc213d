package net;

/** The pig model: a four-legged body on short legs, with a snout; a larger scale gives the saddle drawn over it. */
public class ZombieEntityModel extends ModelQuadruped {
	public ZombieEntityModel() {
		this(0.0F);
	}

	public ZombieEntityModel(float scale) {
		super(6, scale);
		this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, scale);
		this.yOffset = 4.0F;
	}
}
