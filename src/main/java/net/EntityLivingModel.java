package net;

/** The rabbit model: a small body on the shortest legs. */
public class EntityLivingModel extends ModelQuadruped {
	public EntityLivingModel() {
		super(4, 0.0F);
	}
}
