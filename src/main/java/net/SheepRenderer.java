package net;

/** Renderer of sheep, with the wool layer over the shorn body. */
public class SheepRenderer extends EntityLivingRenderer<Sheep> {
	public SheepRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
		this.addLayer(new BlockRenderer(this));
	}
}
