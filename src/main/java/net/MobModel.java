package net;

/** The horse model: a four-legged body on the longest legs. */
public class MobModel extends ModelQuadruped {
	public MobModel() {
		super(14, 0.0F);
	}
}
