package net;

public class HumanoidRenderer extends LivingRenderer
{
    public static final NamespacedId texture = new NamespacedId("".intern());

    public HumanoidRenderer(EntityRenderDispatcher renderManagerIn)
    {
        super(renderManagerIn, new HeadModel4(), 0.0F);
        this.addLayer(new ScaledStyle(this, this));
        this.addLayer(new LayerCustomHead(this));
        this.addLayer(new PlayerHeadLayer(this.getModel().head));
    }

    protected NamespacedId getTexture(Player entity)
    {
        return texture;
    }

    @Override
    public HeadModel4 getModel()
    {
        return (HeadModel4)super.getModel();
    }

    protected void setupRotations(Player entityLiving, float ageInTicks, float rotationYaw, float partialTicks)
    {
        GlStateManager.rotate(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
    }

    protected boolean shouldRender(Player livingEntity)
    {
        return livingEntity.isVisiblePlayer();
    }
}
