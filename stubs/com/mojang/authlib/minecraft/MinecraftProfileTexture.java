/*
 * Stand-in for the outside sign-in library's profile texture (not served by Maven Central): a skin or
 * cape address; its hash is the last part of the address, which the texture cache files it under.
 */
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN,
        CAPE
    }

    private final String url;

    public MinecraftProfileTexture(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public String getHash() {
        int slash = this.url.lastIndexOf('/');
        String last = this.url.substring(slash + 1);
        int dot = last.lastIndexOf('.');
        return dot > 0 ? last.substring(0, dot) : last;
    }

    @Override
    public String toString() {
        return "ProfileTexture{url=" + this.url + "}";
    }
}
