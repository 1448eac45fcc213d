/*
 * Shows a translucent squid model in front of the viewing entity, tilting downward while its
 * opacity rises and falls over 30 ticks. The model is created lazily in onUpdate, so
 * renderParticle draws nothing until the first update has run.
 */
package net;

// Renders an entity model in front of the viewer that swings and fades in and out.
public class ParticleModelSpin extends ParticleBase {
	private Entity3 model;

	protected ParticleModelSpin(final World world, final double x, final double y, final double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.blue = this.green = this.red = 1.0F;
		this.motionZ = 0.0D;
		this.motionY = 0.0D;
		this.motionX = 0.0D;
		// With zero gravity and zero motion, the particle stays where it spawned.
		this.gravityFactor = 0;

		this.maxAge = 30;
	}

	@Override
	public int getFXLayer() {
		return 3;
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void onUpdate() {
		super.onUpdate();

		if (this.model == null) {
			// A Squid2 created on the first update serves as the model for every later frame.
			Squid2 s = new Squid2(this.world);
			s.resetState();
			this.model = s;
		}
	}

	/**
	 * Renders the particle using the entity render dispatcher.
	 */
	@Override
	public void renderParticle(final VertexBuffer2 vb, final Entity2 entity, final float partialTicks, final float rotationX, final float rotationZ, final float rotationYZ, final float rotationXY, final float rotationXZ) {
		if (this.model != null) {
			//load the entity manager.
			EntityRenderDispatcher rm = Minecraft.getInstance().getRenderManager();
			rm.setCameraPosition(cameraX, cameraY, cameraZ);
			final float scale = 0.42553192F;
			final float tick = (this.age + partialTicks) / this.maxAge;
			GlStateManager.setDepthMask(true);
			GlStateManager.enableBlend();
			GlStateManager.enableDepthTest();
			// 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, so the alpha set below
			// fades the model.
			GlStateManager.setBlendFunc(770, 771);

			final float brightX = 240.0F;
			final float brightY = 240.0F;
			// Fixed 240/240 lightmap coordinates draw the model at full brightness regardless of
			// world light.
			BlendState.setLightmapTextureCoords(BlendState.textureUnit1, brightX, brightY);
			GlStateManager.pushMatrix();


			// Alpha follows a half sine wave: 0.05 at the start, 0.55 at mid-life, and back to
			// 0.05 at the end.
			GlStateManager.setColor(1, 1, 1, 0.05F + 0.5F * MathHelper.sin(tick * 3.1415927F));
			GlStateManager.translate(0, 1.8f, 0);
			// Aligns with the viewing entity's yaw, then tilts from 60 degrees at birth to -90 at
			// death, offset by the viewer's pitch.
			GlStateManager.rotate(180.0F - entity.rotationYaw, 0, 1, 0);
			GlStateManager.rotate(60 - tick * 150 - entity.rotationPitch, 1, 0, 0);
			GlStateManager.translate(0, -0.4f, -1.5F);
			GlStateManager.scale(scale, scale, scale);

			// Zeroing the current and previous yaw stops the renderer interpolating any body or
			// head turn, so orientation comes only from the matrix above.
			this.model.rotationYawHead = this.model.prevRotationYawHead = this.model.rotationYaw = this.model.prevRotationYaw = 0.0F;
			rm.renderEntityAt(this.model, 0, 0, 0, 0F, partialTicks);

			// Pops the matrix pushed before the transforms so they don't leak into later
			// particles.
			GlStateManager.popMatrix();
			GlStateManager.enableDepthTest();
		}

	}

}
