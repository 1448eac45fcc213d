/*
 * Stand-in for the outside sign-in library's session service (not served by Maven Central); see
 * com.mojang.authlib.AuthenticationService for the one the game uses.
 */
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Map;

public interface MinecraftSessionService {
    Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure);

    GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure);
}
