package net;

/** Renderer of spider mobs, on the eight-legged model. */
public class SpiderMobRenderer<T extends SpiderMob> extends EntityLivingRenderer<T> {
	public SpiderMobRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new SpiderModel(), 1.0F);
	}
}
