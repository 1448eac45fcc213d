package net;

/** Renderer of the pig-like ZombieEntity, with its saddle layer. */
public class ZombieEntityRenderer extends EntityLivingRenderer<ZombieEntity> {
	public ZombieEntityRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
		this.addLayer(new TileEntityItemRenderer(this));
	}
}
