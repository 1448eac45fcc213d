/*
 * Callback that takes a profile texture's type, a NamespacedId and the profile texture itself.
 */
package net;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public interface TextureLoadCallback
{
    void onTextureLoaded(MinecraftProfileTexture.Type type, NamespacedId id, MinecraftProfileTexture profile);
}
