package net;

/** The chicken model: a small body on short legs. */
public class ChickenModel extends ModelQuadruped {
	public ChickenModel() {
		super(5, 0.0F);
	}
}
