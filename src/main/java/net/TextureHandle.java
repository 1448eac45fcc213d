package net;

/** The GL texture ids that belong to one texture: its base image and the normal and specular maps beside it. */
public class TextureHandle {
	public final int baseId;
	public final int normalId;
	public final int specularId;

	public TextureHandle(int baseId, int normalId, int specularId) {
		this.baseId = baseId;
		this.normalId = normalId;
		this.specularId = specularId;
	}
}
