/*
 * Each update on a visible adult animal, passes the red mushroom's default state to the block
 * dispatcher's applyScale three times, with the block atlas bound. Two of these calls are placed
 * around the body origin and one is fixed to the model's head. Each call runs in its own pushed
 * matrix, and front-face culling stays on for the whole pass before being restored.
 */
package net;

public class HeldItemRenderer implements EntityUpdater2<Animal>
{
    private final SimpleRenderer renderer;

    public HeldItemRenderer(SimpleRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public void onEntityUpdate(Animal entitylivingbaseIn, float swing, float swingAmount, float ageTicks, float yaw, float pitch, float scale, float partialTicks)
    {
        if (!entitylivingbaseIn.isInvisible() && !entitylivingbaseIn.isChild())
        {
            ActionDispatcher itemRenderer = Minecraft.getMinecraft().getBlockRendererDispatcher();
            this.renderer.bindTexture(TileMap.ATLAS_LOCATION);
            GlStateManager.enableCull();
            // 1028 is GL_FRONT. The Y flip below mirrors the geometry and reverses its winding, so
            // culling front faces keeps the outer faces visible.
            GlStateManager.setCullFace(1028);
            GlStateManager.pushMatrix();
            GlStateManager.scale(1.0F, -1.0F, 1.0F);
            GlStateManager.translate(0.2F, 0.35F, 0.5F);
            GlStateManager.rotate(42.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.pushMatrix();
            // Shifts the block's corner origin by half a block on each axis before the draw.
            GlStateManager.translate(-0.5F, -0.5F, 0.5F);
            itemRenderer.applyScale(Blocks.RED_MUSHROOM.getDefaultState(), 1.0F);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.1F, 0.0F, -0.6F);
            GlStateManager.rotate(42.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(-0.5F, -0.5F, 0.5F);
            itemRenderer.applyScale(Blocks.RED_MUSHROOM.getDefaultState(), 1.0F);
            GlStateManager.popMatrix();
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            ((ModelQuadruped)this.renderer.getModel()).head.postRender(0.0625F);
            GlStateManager.scale(1.0F, -1.0F, 1.0F);
            GlStateManager.translate(0.0F, 0.7F, -0.2F);
            GlStateManager.rotate(12.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(-0.5F, -0.5F, 0.5F);
            itemRenderer.applyScale(Blocks.RED_MUSHROOM.getDefaultState(), 1.0F);
            GlStateManager.popMatrix();
            // 1029 is GL_BACK; it is set back before culling is disabled.
            GlStateManager.setCullFace(1029);
            GlStateManager.disableCull();
        }
    }

    @Override
    public boolean isDone()
    {
        return true;
    }
}
