package net;

/** Draws a fireball as the fire charge sprite, scaled to its size and turned to face the viewer. */
public class SizedProjectileRenderer extends EntityRenderer2<Entity2> {
	private final float scale;

	public SizedProjectileRenderer(EntityRenderDispatcher renderManager, float scale) {
		super(renderManager);
		this.scale = scale;
	}

	@Override
	public void doRender(Entity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
		GlStateManager.pushMatrix();
		this.bindEntityTexture(entity);
		GlStateManager.translate((float)x, (float)y, (float)z);
		GlStateManager.enableRescaleNormal();
		GlStateManager.scale(this.scale, this.scale, this.scale);
		AnimatedSprite sprite = Minecraft.getInstance().getRenderItem().getModelRenderer().resolve(new ItemStack(Items.FIRE_CHARGE)).getBehavior();
		float minU = sprite.getLeft();
		float maxU = sprite.getRight();
		float minV = sprite.getTop();
		float maxV = sprite.getBottom();
		GlStateManager.rotate(180.0F - this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		buffer.begin(7, BufferLayouts.entityLayout);
		buffer.putPosition(-0.5D, -0.25D, 0.0D).put2d(minU, maxV).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition(0.5D, -0.25D, 0.0D).put2d(maxU, maxV).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition(0.5D, 0.75D, 0.0D).put2d(maxU, minV).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition(-0.5D, 0.75D, 0.0D).put2d(minU, minV).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
		tessellator.draw();
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected NamespacedId getEntityTexture(Entity2 entity) {
		return TileMap.ATLAS_LOCATION;
	}
}
