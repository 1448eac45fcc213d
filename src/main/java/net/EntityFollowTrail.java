/*
 * Draws the start entity's model sliding from that entity's current position toward the end
 * entity's interpolated position, plus yOffset, easing in over three ticks. onUpdate advances the
 * tick counter that renderParticle reads. It also ends the particle once the counter reaches
 * maxTicks or ParticleManager.isDisabled() returns true.
 */
package net;

public class EntityFollowTrail extends ParticleBase {
	private Entity2 startEntity;
	private Entity2 endEntity;
	private int tick;
	private int maxTicks;
	private float yOffset;

	/**
	 * Fetched once per particle at construction, so the Minecraft instance must already exist when
	 * a trail is created.
	 */
	private EntityRenderDispatcher renderManager = Minecraft.getInstance().getRenderManager();

	public EntityFollowTrail(World world, Entity2 startEntity, Entity2 endEntity, float yOffset) {
		super(world, startEntity.posX, startEntity.posY, startEntity.posZ, startEntity.motionX, startEntity.motionY, startEntity.motionZ);
		this.startEntity = startEntity;
		this.endEntity = endEntity;
		// Lifetime in ticks; onUpdate kills the particle when tick reaches this value.
		this.maxTicks = 3;
		this.yOffset = yOffset;
	}

	@Override
	public int getFXLayer() {
		return 3;
	}

	@Override
	public void renderParticle(final VertexBuffer2 buffer, Entity2 entity, final float partialTicks, final float rotationX, final float rotationZ, final float rotationYZ, final float rotationXY, final float rotationXZ) {
		// Fraction of the lifetime elapsed. For example, tick 1 with partialTicks 0.5 gives 1.5 /
		// 3 = 0.5, so vol is 0.25 and the model sits a quarter of the way along.
		float tick = (this.tick + partialTicks) / this.maxTicks;
		float vol = tick * tick;
		double posX = this.startEntity.posX;
		double posY = this.startEntity.posY;
		double posZ = this.startEntity.posZ;
		// Only the end point is interpolated between the previous and current positions; the start
		// point uses the start entity's current position as is.
		double endX = this.endEntity.prevPosX + (this.endEntity.posX - this.endEntity.prevPosX) * partialTicks;
		double endY = this.endEntity.prevPosY + (this.endEntity.posY - this.endEntity.prevPosY) * partialTicks + this.yOffset;
		double endZ = this.endEntity.prevPosZ + (this.endEntity.posZ - this.endEntity.prevPosZ) * partialTicks;
		double currentX = posX + (endX - posX) * vol;
		double currentY = posY + (endY - posY) * vol;
		double currentZ = posZ + (endZ - posZ) * vol;
		int brightness = this.getBrightnessForRender(partialTicks);
		// The brightness packs two lightmap coordinates, the low 16 bits and the high bits. For
		// example, 15728880 gives 240 and 240.
		int lightX = brightness % 65536;
		int lightY = brightness / 65536;

		BlendState.setLightmapTextureCoords(BlendState.textureUnit1, lightX / 1.0f, lightY / 1.0f);
		GlStateManager.setColor(1f, 1f, 1f, 1f);
		// Coordinates are made camera-relative before the start entity is drawn at the
		// interpolated point.
		this.renderManager.renderEntityAt(this.startEntity, (float) (currentX - cameraX), (float) (currentY - cameraY), (float) (currentZ - cameraZ), this.startEntity.rotationYaw, partialTicks);
	}

	@Override
	public void onUpdate() {
		final boolean enabled = ParticleManager.isDisabled();
		this.tick++;

		// The non-short-circuit | evaluates both sides, so either condition alone ends the
		// particle.
		if (enabled | this.tick == this.maxTicks) {
			this.setDead();
		}
	}
}
