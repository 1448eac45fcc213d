package net;

/** The texture of the book window, whose page arrows ToggleButton2 draws (23x13 each, from u 0/23, v 192/205). */
final class ToggleTextures {
	private static final NamespacedId TEXTURE = new NamespacedId("textures/gui/toggletextures.png");

	private ToggleTextures() {
	}

	static NamespacedId getTexture() {
		return TEXTURE;
	}
}
