/*
 * Draws an additive-blended, full-brightness overlay pass with a fixed texture, then restores
 * blending, alpha testing and the lightmap. The entity-update callback passes each call to
 * renderChams. renderChams binds the texture, sets GL state, draws the renderer's model when the
 * current item array is null, and then resets the lightmap. The static initializer builds the
 * texture name and a second string once, by decoding them character by character.
 */
package net;

public class ChamsRenderer implements EntityUpdater2 {

    private static final NamespacedId texture;
    private static final String decodedText;
    private final SpiderMobRenderer renderer;

    public ChamsRenderer(SpiderMobRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Blending and alpha-test changes made at the top are undone at the end. The lightmap restored
     * at the end comes from packed, which holds the entity's brightness only on the branch that
     * draws the model.
     */
    public void renderChams(Monster entitylivingbase, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        Entity2[] entities = AbstractLayerRenderer.getCurrentItems();

        this.renderer.bindTexture(ChamsRenderer.texture);
        GlStateManager.enableBlend();
        GlStateManager.disableAlphaTest();

        try {
            // Blend factors 1,1 (one, one in OpenGL) add the overlay colour onto what is already
            // drawn, so dark texels leave the model underneath visible.
            GlStateManager.setBlendFunc(1, 1);
            boolean invisible = entitylivingbase.isInvisible();

            if (entities != null) {
                GlStateManager.setDepthMask(invisible);
            } else if (invisible) {
                GlStateManager.setDepthMask(false);
            } else {
                GlStateManager.setDepthMask(true);
            }
        } catch (WrappedException ex) {
            throw wrapException(ex);
        }

        // Full brightness while the overlay is drawn.
        int brightness = 61680;
        // A packed lightmap value keeps one coordinate in its low 16 bits and the other in its
        // high 16. For 61680 this gives u = 61680 and v = 0.
        int u = brightness % 65536;
        int v = brightness / 65536;
        int packed;

        try {
            BlendState.setLightmapTextureCoords(BlendState.textureUnit1, u / 1.0F, v / 1.0F);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // At this point packed only records whether shaders are active (1 or 0), which decides
            // the flush below. On the model branch it is then reused for the brightness.
            packed = Platform.isShaders() ? 1 : 0;

            if (entities == null) {
                if (packed != 0) {
                    RenderOptions.flush();
                }

                this.renderer.getModel().render(entitylivingbase, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
                // The brightness is read after the model is drawn, so the lightmap set below
                // returns to the entity's normal lighting.
                packed = entitylivingbase.getBrightnessForRender(partialTicks);
            }
        } catch (WrappedException ex) {
            throw wrapException(ex);
        }

        u = packed % 65536;
        v = packed / 65536;
        BlendState.setLightmapTextureCoords(BlendState.textureUnit1, u / 1.0F, v / 1.0F);
        this.renderer.setLightmap(entitylivingbase, partialTicks);
        // This undoes the blend and alpha-test changes made at the top of renderChams.
        GlStateManager.disableBlend();
        GlStateManager.enableAlphaTest();
    }

    @Override
    public boolean isDone() {
        // Returns false unconditionally; no field here can change it.
        return false;
    }

    @Override
    public void onEntityUpdate(Entity3 entitylivingbase, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The argument is cast to Monster, so an Entity3 that is not a Monster throws
        // ClassCastException here.
        this.renderChams((Monster) entitylivingbase, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /**
     * Returns its argument unchanged, so each catch block rethrows the original exception.
     */
    private static WrappedException wrapException(WrappedException ex) {
        return ex;
    }

    static {
        // Splits the packed constants into length-prefixed chunks and decodes each.
        String[] decoded = new String[2];
        int count = 0;
        String data = "";
        int total = "".length();
        int chunkLength = 31;
        // offset starts at -1 so that the pre-increment at the top of the loop reads the first
        // chunk from index 0.
        int offset = -1;

        outer:
        while (true) {
            ++offset;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int length = chars.length;
            int key = 111;
            int index = 0;

            while (true) {
                if (length <= index) {
                    decoded[count++] = new String(chars).intern();
                    // After each chunk, offset moves past it and the character found there becomes
                    // the next chunk's length.
                    offset += chunkLength;
                    if (offset >= total) {
                        break outer;
                    }

                    chunkLength = data.charAt(offset);
                    break;
                }

                char ch = chars[index];
                byte mask;

                // Each character is XORed with the fixed key 111 and with a mask chosen by its
                // position modulo 7, so the mask pattern repeats every seven characters.
                switch (index % 7) {
                    case 0:
                        mask = 28;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 39;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    case 4:
                        mask = 81;
                        break;
                    case 5:
                        mask = 71;
                        break;
                    default:
                        mask = 9;
                }

                chars[index] = (char) (ch ^ key ^ mask);
                ++index;
            }
        }

        // Decoded slot 0 becomes the texture id and slot 1 the text.
        decodedText = decoded[1];
        texture = new NamespacedId(decoded[0]);
    }
}
