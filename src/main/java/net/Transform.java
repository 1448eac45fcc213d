/*
 * Holds translation, rotation and scale vectors, each copied on construction, so later changes to
 * the caller's vectors do not reach the transform. IDENTITY has zero translation, zero rotation
 * and unit scale. equals compares the three vectors only when BakedQuad.getFlag returns non-zero.
 */
package net;

import org.lwjgl.util.vector.Vector3f;

public class Transform
{
	public static final Transform IDENTITY;
	public final Vector3f translation;
	public final Vector3f rotation;
	public final Vector3f scale;
	
	public Transform(final Vector3f translation, final Vector3f rotation, final Vector3f scale) {
		this.translation = new Vector3f(translation);
		this.rotation = new Vector3f(rotation);
		this.scale = new Vector3f(scale);
	}
	
	@Override
	public boolean equals(final Object o) {
		final int d = BakedQuad.getFlag();
		// A non-zero flag enables the usual identity and class checks before the fields are
		// compared.
		if (d != 0 && this == o) {
			return true;
		}
		if (d != 0 && (o == null || this.getClass() != o.getClass())) {
			return false;
		}
		// with a zero flag the class object itself is cast, which fails
		final Transform transform = (Transform)(d != 0 ? o : this.getClass());
		// The fields are compared in the order translation, scale, rotation, each with
		// Vector3f.equals.
		if (!this.translation.equals(transform.translation)) {
			return false;
		}
		if (!this.scale.equals(transform.scale)) {
			return false;
		}
		return this.rotation.equals(transform.rotation);
	}
	
	@Override
	public int hashCode() {
		// Combines the three vector hashes with multiplier 31 in the order translation, rotation,
		// scale, so transforms with equal vectors hash alike.
		return (31 * (31 * this.translation.hashCode() + this.rotation.hashCode()) + this.scale.hashCode());
	}
	
	static {
		IDENTITY = new Transform(new Vector3f(), new Vector3f(), new Vector3f(1.0f, 1.0f, 1.0f));
	}
}
