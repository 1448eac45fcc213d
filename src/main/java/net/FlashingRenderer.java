/*
 * Draws a falling particle as a TNT block. The block swells slightly while age - partialTicks + 1
 * is below 10, and on alternating five-tick periods a translucent white copy of the block is laid
 * over it, fading as age grows. The matrix is pushed before the block is drawn and popped before
 * the base renderer runs, so the scaling and offsets never reach super.doRender.
 */
package net;

public class FlashingRenderer extends EntityRenderer2<FallingParticle3> {
	public FlashingRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager);
		this.shadowSize = 0.5F;
	}

	@Override
	public void doRender(FallingParticle3 particle, double x, double y, double z, float entityYaw, float partialTicks) {
		Entity2[] entities = EntityRenderer2.getEntities();

		ActionDispatcher blockRenderer = Minecraft.getInstance().getBlockRendererDispatcher();
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y + 0.5F, (float) z);
		if (particle.age - partialTicks + 1.0F < (float) 10) {
			// The two squarings raise the factor to the fourth power, so the swelling only shows
			// near the end. At value 5 the factor is 0.5^4 = 0.0625, giving a scale of about
			// 1.019; as the value nears 0 the scale approaches 1.3.
			float stretchFactor = MathHelper.clamp(1.0F - (particle.age - partialTicks + 1.0F) / 10.0F, 0.0F, 1.0F);
			stretchFactor *= stretchFactor;
			stretchFactor *= stretchFactor;
			float stretch1 = 1.0F + stretchFactor * 0.3F;
			GlStateManager.scale(stretch1, stretch1, stretch1);
		}

		// The overlay alpha falls by 0.8 over 100 units of age; at value 50 it is 0.5 * 0.8 = 0.4.
		float scale = (1.0F - (particle.age - partialTicks + 1.0F) / 100.0F) * 0.8F;
		this.bindEntityTexture(particle);
		GlStateManager.translate(-0.5F, -0.5F, 0.5F);
		blockRenderer.applyScale(Blocks.TNT.getDefaultState(), particle.getBrightness(partialTicks));
		GlStateManager.translate(0.0F, 0.0F, 1.0F);
		// Integer division toggles the flash every five ticks: ages 0-4 and 10-14 draw the
		// overlay, while ages 5-9 do not.
		if (particle.age / 5 % 2 == 0) {
			GlStateManager.disableTexture();
			GlStateManager.disableLighting();
			GlStateManager.enableBlend();
			GlStateManager.setBlendFunc(770, 772);
			GlStateManager.setColor(1.0F, 1.0F, 1.0F, scale);
			// The negative offset pulls the second pass toward the camera, so it passes the depth
			// test against the block just drawn at the same spot.
			GlStateManager.setPolygonOffset(-3.0F, -3.0F);
			GlStateManager.enablePolygonOffset();
			blockRenderer.applyScale(Blocks.TNT.getDefaultState(), 1.0F);
			// Every state changed for the overlay is put back here, so rendering that follows sees
			// the defaults again.
			GlStateManager.setPolygonOffset(0.0F, 0.0F);
			GlStateManager.disablePolygonOffset();
			GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.disableBlend();
			GlStateManager.enableLighting();
			GlStateManager.enableTexture();
		}

		GlStateManager.popMatrix();
		super.doRender(particle, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected NamespacedId getEntityTexture(FallingParticle3 particle) {
		return TileMap.ATLAS_LOCATION;
	}
}
