package net;

import org.lwjgl.opengl.GL11;

/**
 * Draws an arrow: two crossed strips along its heading with the fletching's square at the back, turned to its yaw and
 * pitch, and shaking for a moment after it sticks. Its texture is textures/entity/projectile.png, 32x32: the strip
 * along the top, the square below its start.
 */
public class ArrowRenderer extends EntityRenderer2<Projectile> {
	private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/projectile.png");

	public ArrowRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager);
	}

	@Override
	public void doRender(Projectile entity, double x, double y, double z, float entityYaw, float partialTicks) {
		this.bindEntityTexture(entity);
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y, (float) z);
		GlStateManager.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
		GlStateManager.enableRescaleNormal();
		float shake = (float) entity.arrowShake - partialTicks;
		if(shake > 0.0F) {
			GlStateManager.rotate(-MathHelper.sin(shake * 3.0F) * shake, 0.0F, 0.0F, 1.0F);
		}
		GlStateManager.rotate(45.0F, 1.0F, 0.0F, 0.0F);
		float scale = 0.05625F;
		GlStateManager.scale(scale, scale, scale);
		GlStateManager.translate(-4.0F, 0.0F, 0.0F);
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		// the square at the back, facing backwards and forwards
		for(int side = -1; side <= 1; side += 2) {
			GL11.glNormal3f(-side * scale, 0.0F, 0.0F);
			buffer.begin(7, BufferLayouts.shadowLayout);
			buffer.putPosition(-7.0D, -2.0D, -2.0D * side).put2d(0.0D, 0.15625D).nextVertex();
			buffer.putPosition(-7.0D, -2.0D, 2.0D * side).put2d(0.15625D, 0.15625D).nextVertex();
			buffer.putPosition(-7.0D, 2.0D, 2.0D * side).put2d(0.15625D, 0.3125D).nextVertex();
			buffer.putPosition(-7.0D, 2.0D, -2.0D * side).put2d(0.0D, 0.3125D).nextVertex();
			tessellator.draw();
		}
		// the two crossed strips, each drawn from both sides: the same quad turned a quarter about the shaft four times
		for(int quarter = 0; quarter < 4; ++quarter) {
			GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
			GL11.glNormal3f(0.0F, 0.0F, scale);
			buffer.begin(7, BufferLayouts.shadowLayout);
			buffer.putPosition(-8.0D, -2.0D, 0.0D).put2d(0.0D, 0.0D).nextVertex();
			buffer.putPosition(8.0D, -2.0D, 0.0D).put2d(0.5D, 0.0D).nextVertex();
			buffer.putPosition(8.0D, 2.0D, 0.0D).put2d(0.5D, 0.15625D).nextVertex();
			buffer.putPosition(-8.0D, 2.0D, 0.0D).put2d(0.0D, 0.15625D).nextVertex();
			tessellator.draw();
		}
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected NamespacedId getEntityTexture(Projectile entity) {
		return TEXTURE;
	}
}
