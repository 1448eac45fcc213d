package net;

/** A small four-legged model: a small body on the shortest legs (the rabbit has its own model, ModelDragon). */
public class EntityLivingModel extends ModelQuadruped {
	public EntityLivingModel() {
		super(4, 0.0F);
	}
}
