package net;

class GraphicsOptionOrdinals {
    static final int[] ordinals = new int[GraphicsOption.values().length];

    static {
        try {
            ordinals[GraphicsOption.ANTIALIASING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.NORMAL_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.SPECULAR_MAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.RENDER_RES_MUL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.SHADOW_RES_MUL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.HAND_DEPTH_MUL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.CLOUD_SHADOW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.OLD_HAND_LIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.OLD_LIGHTING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.SHADOW_CLIP_FRUSTRUM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GraphicsOption.TWEAK_BLOCK_DAMAGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
