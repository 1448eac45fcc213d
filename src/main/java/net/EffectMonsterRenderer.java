package net;

/** Renderer of the effect monster, on the two-legged model. */
public class EffectMonsterRenderer extends EntityLivingRenderer<EffectMonster> {
	public EffectMonsterRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new Canvas(), 0.5F);
	}
}
