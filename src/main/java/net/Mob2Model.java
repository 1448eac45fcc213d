package net;

/** The wolf model: a four-legged body on middle legs. */
public class Mob2Model extends ModelQuadruped {
	public Mob2Model() {
		super(8, 0.0F);
	}
}
