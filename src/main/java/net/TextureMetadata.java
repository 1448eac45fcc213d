package net;

import java.util.List;

/** The texture section of an image's metadata: whether it is drawn blurred and clamped, and its mipmap levels. */
public class TextureMetadata implements JsonModel {
	private final boolean blur;
	private final boolean clamp;
	private final List<Integer> mipmaps;

	public TextureMetadata(boolean blur, boolean clamp, List<Integer> mipmaps) {
		this.blur = blur;
		this.clamp = clamp;
		this.mipmaps = mipmaps;
	}

	/** Whether the texture is drawn blurred (linear filtering). */
	public boolean getEnabled() {
		return this.blur;
	}

	/** Whether the texture is clamped at its edges rather than repeated. */
	public boolean getInverted() {
		return this.clamp;
	}
}
