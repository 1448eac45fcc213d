package net;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

/** The case numbers ProfileTextureCallback switches over for the profile texture kinds. */
class TextureTypeOrdinals {
    static final int[] typeOrdinals = new int[MinecraftProfileTexture.Type.values().length];

    static {
        typeOrdinals[MinecraftProfileTexture.Type.SKIN.ordinal()] = 1;
        typeOrdinals[MinecraftProfileTexture.Type.CAPE.ordinal()] = 2;
    }
}
