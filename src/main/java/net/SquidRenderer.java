package net;

/** Renderer of squid. */
public class SquidRenderer extends EntityLivingRenderer<Squid> {
	public SquidRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}
}
