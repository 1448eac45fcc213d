/*
 * Holds one Transform per display context and applies the one picked by TransformType to the
 * GlStateManager matrix. getTransform maps each type to its field and falls back to
 * Transform.IDENTITY. applyTransform translates, rotates and scales with that transform, adding
 * the shared static offsets to each component. INSTANCE uses identity for all six contexts.
 */
package net;

public class TransformSet {
	public final Transform rightHand;
	public final Transform leftHand;
	public final Transform head;
	public final Transform gui;
	public final Transform ground;
	public final Transform fixed;
	/**
	 * Static offsets shared by every instance, all starting at zero; they are added to each
	 * component only when a non-identity transform is applied.
	 */
	public static float translateX = 0.0F;
	public static float translateY = 0.0F;
	public static float translateZ = 0.0F;
	public static float rotateX = 0.0F;
	public static float rotateY = 0.0F;
	public static float rotateZ = 0.0F;
	public static float scaleX = 0.0F;
	public static float scaleY = 0.0F;
	public static float scaleZ = 0.0F;
	public static final TransformSet INSTANCE = new TransformSet();

	private TransformSet() {
		this(Transform.IDENTITY, Transform.IDENTITY, Transform.IDENTITY, Transform.IDENTITY, Transform.IDENTITY, Transform.IDENTITY);
	}

	public TransformSet(TransformSet other) {
		this.rightHand = other.rightHand;
		this.leftHand = other.leftHand;
		this.head = other.head;
		this.gui = other.gui;
		this.ground = other.ground;
		this.fixed = other.fixed;
	}

	public TransformSet(Transform rightHand, Transform leftHand, Transform head, Transform gui, Transform ground, Transform fixed) {
		this.rightHand = rightHand;
		this.leftHand = leftHand;
		this.head = head;
		this.gui = gui;
		this.ground = ground;
		this.fixed = fixed;
	}

	public void applyTransform(TransformType type) {
		Transform transform = this.getTransform(type);
		// Compared by reference, so an identity transform leaves the matrix untouched and the
		// static offsets are not applied.
		if(transform != Transform.IDENTITY) {
			GlStateManager.translate(transform.translation.x + translateX, transform.translation.y + translateY, transform.translation.z + translateZ);
			// Rotation runs Y, then X, then Z; changing this order changes the result, since
			// rotations do not commute.
			GlStateManager.rotate(transform.rotation.y + rotateY, 0.0F, 1.0F, 0.0F);
			GlStateManager.rotate(transform.rotation.x + rotateX, 1.0F, 0.0F, 0.0F);
			GlStateManager.rotate(transform.rotation.z + rotateZ, 0.0F, 0.0F, 1.0F);
			GlStateManager.scale(transform.scale.x + scaleX, transform.scale.y + scaleY, transform.scale.z + scaleZ);
		}

	}

	public Transform getTransform(TransformType type) {
		switch(type) {
		case RIGHT_HAND:
			return this.rightHand;
		case LEFT_HAND:
			return this.leftHand;
		case HEAD:
			return this.head;
		case GUI:
			return this.gui;
		case GROUND:
			return this.ground;
		case FIXED:
			return this.fixed;
		default:
			return Transform.IDENTITY;
		}
	}

	public boolean hasTransform(TransformType type) {
		// Uses equals, so a separate Transform holding identity values also counts as having no
		// custom transform.
		boolean custom = !this.getTransform(type).equals(Transform.IDENTITY);
		return custom;
	}
}
