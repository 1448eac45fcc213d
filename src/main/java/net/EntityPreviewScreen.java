package net;

/**
 * The turning preview of a living entity that an inventory window draws beside its slots (the horse window):
 * the entity stands at (x, y), scaled, and looks toward the mouse.
 */
public final class EntityPreviewScreen
{
    private EntityPreviewScreen()
    {
    }

    public static void drawEntityOnScreen(int x, int y, int scale, float mouseX, float mouseY, Entity3 entity)
    {
        GlStateManager.enableColorMaterial();
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)x, (float)y, 50.0F);
        GlStateManager.scale((float)(-scale), (float)scale, (float)scale);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        float bodyYaw = entity.renderYawOffset;
        float yaw = entity.rotationYaw;
        float pitch = entity.rotationPitch;
        float prevHeadYaw = entity.prevRotationYawHead;
        float headYaw = entity.rotationYawHead;
        GlStateManager.rotate(135.0F, 0.0F, 1.0F, 0.0F);
        RenderHelper.enableStandardItemLighting();
        GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-((float)Math.atan((double)(mouseY / 40.0F))) * 20.0F, 1.0F, 0.0F, 0.0F);
        entity.renderYawOffset = (float)Math.atan((double)(mouseX / 40.0F)) * 20.0F;
        entity.rotationYaw = (float)Math.atan((double)(mouseX / 40.0F)) * 40.0F;
        entity.rotationPitch = -((float)Math.atan((double)(mouseY / 40.0F))) * 20.0F;
        entity.rotationYawHead = entity.rotationYaw;
        entity.prevRotationYawHead = entity.rotationYaw;
        GlStateManager.translate(0.0F, 0.0F, 0.0F);
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getRenderManager();
        dispatcher.setYaw(180.0F);
        dispatcher.setShouldRender(false);
        dispatcher.renderEntityAt(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        dispatcher.setShouldRender(true);
        entity.renderYawOffset = bodyYaw;
        entity.rotationYaw = yaw;
        entity.rotationPitch = pitch;
        entity.prevRotationYawHead = prevHeadYaw;
        entity.rotationYawHead = headYaw;
        GlStateManager.popMatrix();
        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableRescaleNormal();
        GlStateManager.setActiveTexture(BlendState.textureUnit1);
        GlStateManager.disableTexture();
        GlStateManager.setActiveTexture(BlendState.textureUnit0);
    }
}
