package net;

/** Renderer of sheep. */
public class SheepRenderer extends EntityLivingRenderer<Sheep> {
	public SheepRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}
}
