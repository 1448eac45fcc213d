package net;

import java.util.Locale;

/**
 * Renderer of a living entity with a given model: its texture is textures/entity/<entity class name>.png, and an
 * optional scale enlarges the model (a giant is a six times larger two-legged mob).
 */
public class EntityLivingRenderer<T extends Entity3> extends MobRenderer2<T> {
	private final float scale;

	public EntityLivingRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
		this(renderManager, model, shadowSize, 1.0F);
	}

	public EntityLivingRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize, float scale) {
		super(renderManager, model, shadowSize * scale);
		this.scale = scale;
	}

	@Override
	protected void preRender(T entity, float partialTicks) {
		if(this.scale != 1.0F) {
			GlStateManager.scale(this.scale, this.scale, this.scale);
		}
	}

	@Override
	protected NamespacedId getEntityTexture(T entity) {
		return new NamespacedId("textures/entity/" + entity.getClass().getSimpleName().toLowerCase(Locale.ROOT) + ".png");
	}
}
