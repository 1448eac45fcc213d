package net;

public class SimpleEntityRenderer extends RenderEntityBase<Entity>
{
    public SimpleEntityRenderer(EntityRenderDispatcher manager)
    {
        super(manager);
    }

    @Override
    public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateManager.pushMatrix();
        this.renderEntityAt(entity.getRootEntity(), x - entity.lastTickPosX, y - entity.lastTickPosY, z - entity.lastTickPosZ);
        GlStateManager.popMatrix();
        super.render(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getTexture(Entity entity)
    {
        return null;
    }
}
