/*
 * Draws a PrimedTnt's block through the minecart-style parent renderer. The block swells during
 * the last ten ticks of the fuse, and a white translucent overlay of the block is drawn during
 * alternate five-tick spans of the fuse count.
 */
package net;

public class FadingItemRenderer extends HeldItemRenderer2<PrimedTnt>
{
    public FadingItemRenderer(EntityRenderDispatcher renderManager)
    {
        super(renderManager);
    }

    @Override
    protected void renderItem(PrimedTnt entity, float partialTicks, PropertyHolder state)
    {
        Entity2[] arghWhatIsThisGarbage = EntityRenderer2.guardTokens();
        int i = entity.getFuse();

        if (arghWhatIsThisGarbage != null)
        {
            // Swell example: fuse 5 with partialTicks 0.5 gives 5.5 < 10, so f = 0.45, squared
            // twice ≈ 0.041, and the scale is about 1.012.
            if (i > -1 && (float)i - partialTicks + 1.0F < 10.0F)
            {
                float f = 1.0F - ((float)i - partialTicks + 1.0F) / 10.0F;
                f = MathHelper.clamp(f, 0.0F, 1.0F);
                f = f * f;
                f = f * f;
                float f1 = 1.0F + f * 0.3F;
                GlStateManager.scale(f1, f1, f1);
            }

            super.renderItem(entity, partialTicks, state);

            // A negative fuse skips the overlay.
            if (i <= -1)
            {
                return;
            }
        }

        // Fuse values 0–4, 10–14 and so on draw the overlay; with null guardTokens the overlay is
        // always drawn.
        if (arghWhatIsThisGarbage == null || i / 5 % 2 == 0)
        {
            ActionDispatcher blockrendererdispatcher = Minecraft.getInstance().getBlockRendererDispatcher();
            GlStateManager.disableTexture();
            GlStateManager.disableLighting();
            GlStateManager.enableBlend();
            // GL_SRC_ALPHA with GL_DST_ALPHA, an additive-style blend for the overlay.
            GlStateManager.setBlendFunc(770, 772);
            // Overlay alpha example: fuse 20 with partialTicks 0 gives (1 - 21/100) * 0.8 = 0.632.
            float f2 = (1.0F - ((float)i - partialTicks + 1.0F) / 100.0F) * 0.8F;
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, f2);
            GlStateManager.pushMatrix();
            blockrendererdispatcher.applyScale(Blocks.TNT.getDefaultState(), 1.0F);
            GlStateManager.popMatrix();
            // Restores the colour and GL state so later draws are not tinted or blended.
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.disableBlend();
            GlStateManager.enableLighting();
            GlStateManager.enableTexture();
        }
    }
}
