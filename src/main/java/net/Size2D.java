/*
 * Mutable pair of float width and height.
 */
package net;

public class Size2D {

	public float width;
	public float height;

	public Size2D(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * 100 by 50 becomes 80 by 30.
	 */
	public Size2D scaledDown() {
		return new Size2D(this.width * 0.8F, this.height * 0.6F);
	}
}
