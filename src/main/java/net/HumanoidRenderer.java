/*
 * Renders EntityPlayer2 entities with a HeadModel4, adding three layers in a fixed order and one
 * texture for every entity. It turns the model by yaw alone and shows a name tag only when the
 * entity asks to always render it.
 */
package net;

public class HumanoidRenderer extends LivingRenderer<EntityPlayer2>
{
    public static final NamespacedId texture = new NamespacedId("".intern());

    public HumanoidRenderer(EntityRenderDispatcher renderManagerIn)
    {
        super(renderManagerIn, new HeadModel4(), 0.0F);
        this.addLayer(new ScaledStyle(this, this));
        this.addLayer(new LayerCustomHead(this));
        this.addLayer(new PlayerHeadLayer(this.getModel().head));
    }

    protected NamespacedId getEntityTexture(EntityPlayer2 entity)
    {
        return texture;
    }

    @Override
    public HeadModel4 getModel()
    {
        // The constructor hands super a HeadModel4, so the cast matches that model.
        return (HeadModel4)super.getModel();
    }

    protected void rotateForEntity(EntityPlayer2 entityLiving, float ageInTicks, float rotationYaw, float partialTicks)
    {
        // Only yaw is applied; ageInTicks and partialTicks are ignored.
        GlStateManager.rotate(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
    }

    protected boolean canRenderName(EntityPlayer2 livingEntity)
    {
        return livingEntity.getAlwaysRenderNameTag();
    }
}
