package net;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

/** Asks the session service for a profile's textures off the main thread, then loads the skin and cape on it. */
class TextureFetchTask implements Runnable {
	final TextureLoader owner;
	private final GameProfile profile;
	private final boolean requireSecure;
	private final TextureLoadCallback callback;

	TextureFetchTask(TextureLoader owner, GameProfile profile, boolean requireSecure, TextureLoadCallback callback) {
		this.owner = owner;
		this.profile = profile;
		this.requireSecure = requireSecure;
		this.callback = callback;
	}

	@Override
	public void run() {
		final Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = Maps.newHashMap();
		textures.putAll(TextureLoader.getSessionService(this.owner).getTextures(this.profile, this.requireSecure));
		Minecraft minecraft = Minecraft.getInstance();
		if(textures.isEmpty() && this.profile.getId() != null && this.profile.getId().equals(minecraft.getSession().toGameProfile().getId())) {
			GameProfile filled = TextureLoader.getSessionService(this.owner).fillProfileProperties(this.profile, false);
			textures.putAll(TextureLoader.getSessionService(this.owner).getTextures(filled, false));
		}
		minecraft.schedule(new Runnable() {
			@Override
			public void run() {
				if(textures.containsKey(MinecraftProfileTexture.Type.SKIN)) {
					TextureFetchTask.this.owner.loadTexture(textures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN, TextureFetchTask.this.callback);
				}
				if(textures.containsKey(MinecraftProfileTexture.Type.CAPE)) {
					TextureFetchTask.this.owner.loadTexture(textures.get(MinecraftProfileTexture.Type.CAPE), MinecraftProfileTexture.Type.CAPE, TextureFetchTask.this.callback);
				}
			}
		});
	}
}
