/*
 * Stand-in for the outside sign-in library's profile texture (not served by Maven Central): a skin or
 * cape address with its metadata (such as the skin's model); its hash is the last part of the address,
 * which the texture cache files it under.
 */
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN,
        CAPE
    }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getUrl() {
        return this.url;
    }

    public String getMetadata(String key) {
        return this.metadata == null ? null : this.metadata.get(key);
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
