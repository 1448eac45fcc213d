/*
 * Renders TamableCreature entities with a ModelZombie, passing 0.5F and 1.0F to the base renderer.
 * It adds a custom-head layer and then an outer scaled layer, and returns one fixed texture for
 * every entity.
 */
package net;

public class MobRenderer extends LivingModelRenderer<TamableCreature>
{
    private static final NamespacedId texture = new NamespacedId("".intern());

    public MobRenderer(EntityRenderDispatcher renderManagerIn)
    {
        super(renderManagerIn, new ModelZombie(), 0.5F, 1.0F);
        this.addLayer(new LayerCustomHead(this));
        this.addLayer(new OuterScaledRenderer(this, this));
    }

    @Override
    protected NamespacedId getEntityTexture(TamableCreature entity)
    {
        return texture;
    }
}
