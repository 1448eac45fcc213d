package net;

/** A vertex of a model box: its place and its texture coordinates. */
public class Placement {
	public BlockBuilder position;
	public float offsetX;
	public float offsetY;

	public Placement(float x, float y, float z, float u, float v) {
		this(new BlockBuilder((double) x, (double) y, (double) z), u, v);
	}

	public Placement(BlockBuilder position, float u, float v) {
		this.position = position;
		this.offsetX = u;
		this.offsetY = v;
	}

	/** The same place with other texture coordinates. */
	public Placement withOffset(float u, float v) {
		return new Placement(this.position, u, v);
	}
}
