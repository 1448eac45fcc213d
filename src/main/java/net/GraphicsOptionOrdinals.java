/*
 * Builds a table that maps the ordinal of each listed ButtonKind constant to a fixed case number
 * from 1 to 11, so other code can switch on these numbers. Any constant not listed keeps the value
 * 0.
 */
package net;

class GraphicsOptionOrdinals {
    static final int[] ordinals = new int[ButtonKind.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError for that entry only and the remaining entries are still filled.
        try {
            ordinals[ButtonKind.ANTIALIASING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.NORMAL_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.SPECULAR_MAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.RENDER_RES_MUL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.SHADOW_RES_MUL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.HAND_DEPTH_MUL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.CLOUD_SHADOW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.OLD_HAND_LIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.OLD_LIGHTING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.SHADOW_CLIP_FRUSTRUM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonKind.TWEAK_BLOCK_DAMAGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
