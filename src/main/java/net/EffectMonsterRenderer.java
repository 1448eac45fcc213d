package net;

/** Renderer of the cave spider: the spider drawn at seven tenths of its size. */
public class EffectMonsterRenderer extends SpiderMobRenderer<EffectMonster> {
	public EffectMonsterRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager);
		this.shadowSize *= 0.7F;
	}

	@Override
	protected void preRender(EffectMonster entity, float partialTicks) {
		GlStateManager.scale(0.7F, 0.7F, 0.7F);
	}
}
