/*
 * Draws any Entity2 as its bounding box, then lets the base renderer add its own output.
 */
package net;

public class SimpleEntityRenderer extends EntityRenderer2<Entity2>
{
    public SimpleEntityRenderer(EntityRenderDispatcher manager)
    {
        super(manager);
    }

    @Override
    public void doRender(Entity2 entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateManager.pushMatrix();
        // Subtracting the last-tick position from the render coordinates gives the offset at which
        // the world-space box is drawn.
        this.renderEntityAt(entity.getEntityBoundingBox(), x - entity.lastTickPosX, y - entity.lastTickPosY, z - entity.lastTickPosZ);
        GlStateManager.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(Entity2 entity)
    {
        // Only the bounding box is drawn, and no texture is supplied.
        return null;
    }
}
