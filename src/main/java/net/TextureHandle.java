package net;

/** The GL texture ids that belong to one texture: its base image and the normal and specular maps beside it. */
public class TextureHandle {
	public final int baseId;
	public final int normalId;
	public final int specularId;
	/** The overlay and underlay layer textures of the multi-layer atlas (video extension; off in this build). */
	public int overlayId;
	public int underlayId;

	public TextureHandle(int baseId, int normalId, int specularId) {
		this.baseId = baseId;
		this.normalId = normalId;
		this.specularId = specularId;
	}
}
