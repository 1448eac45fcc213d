package net;

/** Renderer of the wisp: a floating orb that turns and bobs with its age. */
public class WispRenderer extends EntityRenderer2<WispEntity> {
	private static final NamespacedId texture = new NamespacedId("textures/entity/wispentity.png");
	private final ModelBase model = new FloatingOrbModel(0.0F, true);

	public WispRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager);
		this.shadowSize = 0.5F;
	}

	@Override
	public void doRender(WispEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		float age = (float) entity.tickOffset + partialTicks;
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y, (float) z);
		this.bindTexture(texture);
		float bob = MathHelper.sin(age * 0.2F) / 2.0F + 0.5F;
		bob = bob * bob + bob;
		this.model.render(entity, 0.0F, age * 3.0F, bob * 0.2F, 0.0F, 0.0F, 0.0625F);
		GlStateManager.popMatrix();
		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected NamespacedId getEntityTexture(WispEntity entity) {
		return texture;
	}
}
