/*
 * Guava cache loader that fetches a profile's skin and cape textures through the owning
 * TextureLoader's session service.
 */
package net;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

class TextureLoader2 extends CacheLoader<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> {
    final TextureLoader owner;

    TextureLoader2(TextureLoader textureLoader) {
        this.owner = textureLoader;
    }

    @Override
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> load(GameProfile profile) throws Exception {
        // Passing false means texture signatures are not required; an exception thrown here
        // reaches the cache, which rethrows it to the caller wrapped.
        return TextureLoader.getSessionService(this.owner).getTextures(profile, false);
    }
}
