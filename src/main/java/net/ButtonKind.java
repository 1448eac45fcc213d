package net;

import java.util.Locale;

/** The options of the shader screen: one button each (its id is the ordinal), labelled by the option's translation key. */
public enum ButtonKind
{
    ANTIALIASING,
    NORMAL_MAP,
    SPECULAR_MAP,
    RENDER_RES_MUL,
    SHADOW_RES_MUL,
    HAND_DEPTH_MUL,
    CLOUD_SHADOW,
    OLD_HAND_LIGHT,
    OLD_LIGHTING,
    SHADOW_CLIP_FRUSTRUM,
    TWEAK_BLOCK_DAMAGE,
    TEX_MIN_FIL_B,
    TEX_MAG_FIL_N,
    TEX_MAG_FIL_S;

    private final String translationKey = "options.shaders." + this.name().toLowerCase(Locale.ROOT);

    public String getTranslationKey()
    {
        return this.translationKey;
    }
}
