package net;

/** Renderer of the giant monster, its model scaled up. */
public class CustomMonsterRenderer extends EntityLivingRenderer<GiantEntity> {
	public CustomMonsterRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize, float scale) {
		super(renderManager, model, shadowSize, scale);
	}
}
