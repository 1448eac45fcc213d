package net;

/** The sheep model: a four-legged body on long legs. */
public class SheepModel extends ModelQuadruped {
	public SheepModel() {
		super(12, 0.0F);
	}
}
