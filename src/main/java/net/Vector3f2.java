/*
 * Holds a changeable x, y, z float triple. The constructor sets all three together, the setters
 * change them one at a time, and none of the values are checked.
 */
package net;

/**
 * Component that stores three single precision values.
 */
public class Vector3f2 extends Attribute2 {
	private float x;
	private float y;
	private float z;

	public float getZ() {
		return z;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public Vector3f2(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

}
