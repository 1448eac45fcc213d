package net;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.awt.image.BufferedImage;

/** Passes a downloaded profile texture through its filter (skins), and tells the callback once the texture is there. */
class FilteredTextureSink implements ImageFilter {
	final TextureLoader owner;
	private final ImageFilter filter;
	private final TextureLoadCallback callback;
	private final MinecraftProfileTexture.Type type;
	private final NamespacedId location;
	private final MinecraftProfileTexture texture;

	FilteredTextureSink(TextureLoader owner, ImageFilter filter, TextureLoadCallback callback, MinecraftProfileTexture.Type type, NamespacedId location, MinecraftProfileTexture texture) {
		this.owner = owner;
		this.filter = filter;
		this.callback = callback;
		this.type = type;
		this.location = location;
		this.texture = texture;
	}

	@Override
	public BufferedImage apply(BufferedImage image) {
		return this.filter != null ? this.filter.apply(image) : image;
	}

	@Override
	public void reset() {
		if(this.filter != null) {
			this.filter.reset();
		}
		if(this.callback != null) {
			this.callback.onTextureLoaded(this.type, this.location, this.texture);
		}
	}
}
