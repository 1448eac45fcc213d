package net;

/** Renderer of mobs: a living renderer whose name tag shows for named mobs that the player looks at, or that always show it. */
public abstract class MobRenderer2<T extends Entity3> extends LivingRenderer<T> {
	public MobRenderer2(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}

	@Override
	protected boolean shouldRenderNameTag(T entity) {
		if(!super.shouldRenderNameTag(entity)) {
			return false;
		}
		return entity.getAlwaysRenderNameTagForRender() || entity.hasCustomName() && entity == this.renderManager.viewer;
	}

	/** Sets the lightmap to the light at the entity, after a layer drew it at full brightness. */
	public void setLightmap(T entity, float partialTicks) {
		int light = entity.getBrightnessForRender(partialTicks);
		BlendState.setLightmapTextureCoords(BlendState.textureUnit1, (float) (light % 65536), (float) (light / 65536));
	}
}
