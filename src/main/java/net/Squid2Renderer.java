package net;

/** Renderer of the spined water guardian (Squid2). */
public class Squid2Renderer extends EntityLivingRenderer<Squid2> {
	public Squid2Renderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new ModelMultiLimbed(), 0.5F);
	}
}
