/*
 * Render layer that draws a second copy of an ageable mob's model, inflated by 0.5, with a
 * scrolling texture added at half brightness over the base render. It draws when
 * AbstractLayerRenderer's current item array is non-null, or otherwise only when the entity is
 * powered. The texture matrix is shifted by time before the model renders and set back to identity
 * afterwards, and then lighting and blending are restored.
 */
package net;

public class OverlayLayer implements EntityUpdater2<AgeableEntity>
{
    private static final NamespacedId overlayTexture;
    private final AgeableMobRenderer renderer;
    private final CreatureModel model = new CreatureModel(0.5F);

    public OverlayLayer(AgeableMobRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public void onEntityUpdate(AgeableEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        Entity2[] items = AbstractLayerRenderer.getCurrentItems();
        boolean depthMask = entity.isPowered();

        if (items == null)
        {
            if (!depthMask)
            {
                return;
            }

            // Without the item array, a powered but invisible entity draws its overlay without
            // writing depth.
            depthMask = !entity.isInvisible();
        }

        GlStateManager.setDepthMask(depthMask);
        renderer.bindTexture(overlayTexture);
        // 5890 is OpenGL's texture matrix mode and 5888 its modelview mode. The translation
        // scrolls the texture: x swings as 3·cos(ticks·0.02) and y rises 0.01 per tick, so at 100
        // ticks the offset is about (−1.25, 1).
        GlStateManager.setMatrixMode(5890);
        GlStateManager.loadIdentity();
        float ticks = entity.ticksExisted + partialTicks;
        GlStateManager.translate(MathHelper.cos(ticks * 0.02F) * 3.0F, ticks * 0.01F, 0.0F);
        GlStateManager.setMatrixMode(5888);
        GlStateManager.enableBlend();
        float brightness = 0.5F;
        GlStateManager.setColor(brightness, brightness, brightness, 1.0F);
        GlStateManager.disableLighting();
        // Blend factors 1 and 1 (GL_ONE, GL_ONE) add the overlay's colour to what is already
        // drawn.
        GlStateManager.setBlendFunc(1, 1);
        model.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
        // Copying the renderer's model attributes keeps the overlay's pose matched to the base
        // model.
        model.setModelAttributes(renderer.getModel());
        model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlStateManager.setMatrixMode(5890);
        GlStateManager.loadIdentity();
        GlStateManager.setMatrixMode(5888);
        GlStateManager.enableLighting();
        GlStateManager.disableBlend();
    }

    @Override
    public boolean isDone()
    {
        return false;
    }

    static
    {
        // The texture id comes from XORing each character of this string with key 71 and a mask
        // chosen by index mod 7.
        char[] chars = "".toCharArray();
        int key = 71;

        for (int index = 0; index < chars.length; ++index)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 123;
                    break;
                case 1:
                    mask = 52;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 106;
                    break;
                case 4:
                    mask = 87;
                    break;
                case 5:
                    mask = 96;
                    break;
                default:
                    mask = 48;
            }

            chars[index] = (char)(chars[index] ^ key ^ mask);
        }

        overlayTexture = new NamespacedId(new String(chars).intern());
    }
}
