package net;

/**
 * One model of a block state variant: the model's location, the rotation it is shown with, whether the textures keep
 * their orientation when it turns (uv lock), and its weight among the variant's models.
 */
public class ItemDescriptor {
	private final NamespacedId modelLocation;
	private final Point rotation;
	private final boolean uvLocked;
	private final int weight;

	public ItemDescriptor(NamespacedId modelLocation, Point rotation, boolean uvLocked, int weight) {
		this.modelLocation = modelLocation;
		this.rotation = rotation;
		this.uvLocked = uvLocked;
		this.weight = weight;
	}

	public NamespacedId getModelLocation() {
		return this.modelLocation;
	}

	public Point getRotation() {
		return this.rotation;
	}

	public boolean isUvLocked() {
		return this.uvLocked;
	}

	public int getWeight() {
		return this.weight;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ItemDescriptor)) {
			return false;
		}
		ItemDescriptor descriptor = (ItemDescriptor) other;
		return this.modelLocation.equals(descriptor.modelLocation) && this.rotation == descriptor.rotation
				&& this.uvLocked == descriptor.uvLocked && this.weight == descriptor.weight;
	}

	@Override
	public int hashCode() {
		int hash = this.modelLocation.hashCode();
		hash = 31 * hash + (this.rotation != null ? this.rotation.hashCode() : 0);
		hash = 31 * hash + (this.uvLocked ? 1 : 0);
		return 31 * hash + this.weight;
	}
}
