/*
 * Stand-in for the outside sign-in and profile service (not served by Maven Central). It reaches no
 * server and signs nobody in: profile lookups fail, profiles get no textures and no extra properties.
 * The game creates its session service and profile repository from it.
 */
package com.mojang.authlib;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.net.Proxy;
import java.util.Collections;
import java.util.Map;

public class AuthenticationService {
    private final Proxy proxy;

    public AuthenticationService(Proxy proxy) {
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public MinecraftSessionService createMinecraftSessionService() {
        return new MinecraftSessionService() {
            @Override
            public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
                return Collections.emptyMap();
            }

            @Override
            public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
                return profile;
            }
        };
    }

    public GameProfileRepository createProfileRepository() {
        return (names, agent, callback) -> {
            for (String name : names) {
                callback.onProfileLookupFailed(new GameProfile(null, name), new Exception("no profile service: " + name));
            }
        };
    }
}
