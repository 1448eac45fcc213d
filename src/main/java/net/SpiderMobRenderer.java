package net;

/** Renderer of spiders, on the eight-legged model, with their glowing eyes. */
public class SpiderMobRenderer<T extends Monster> extends EntityLivingRenderer<T> {
	public SpiderMobRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new SpiderModel(), 1.0F);
		this.addLayer(new ChamsRenderer(this));
	}

	@Override
	protected float getDefaultHeight(T entity) {
		return 180.0F;
	}
}
