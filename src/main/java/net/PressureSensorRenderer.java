package net;

/** Draws the knot that a lead ties around a fence post. */
public class PressureSensorRenderer extends EntityRenderer2<PressureSensor> {
	private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/pressuresensor.png");
	private final KnotModel model = new KnotModel();

	public PressureSensorRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager);
	}

	@Override
	public void doRender(PressureSensor entity, double x, double y, double z, float entityYaw, float partialTicks) {
		GlStateManager.pushMatrix();
		GlStateManager.disableCull();
		GlStateManager.translate((float)x, (float)y, (float)z);
		float scale = 0.0625F;
		GlStateManager.enableRescaleNormal();
		GlStateManager.scale(-1.0F, -1.0F, 1.0F);
		GlStateManager.enableAlphaTest();
		this.bindEntityTexture(entity);
		this.model.render(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);
		GlStateManager.popMatrix();
		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected NamespacedId getEntityTexture(PressureSensor entity) {
		return TEXTURE;
	}

	/** The knot: one 6x8x6 box on a 32x32 texture. */
	private static class KnotModel extends ModelBase {
		private final ModelRenderer knot;

		KnotModel() {
			this.textureWidth = 32;
			this.textureHeight = 32;
			this.knot = new ModelRenderer(this, 0, 0);
			this.knot.addBox(-3.0F, -6.0F, -3.0F, 6, 8, 6, 0.0F);
			this.knot.setRotationPoint(0.0F, 0.0F, 0.0F);
		}

		@Override
		public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
			this.knot.render(scale);
		}

		@Override
		public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
			super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
			this.knot.rotateAngleY = netHeadYaw / 57.295776F;
			this.knot.rotateAngleX = headPitch / 57.295776F;
		}
	}
}
