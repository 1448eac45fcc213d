/*
 * A drifting smoke puff that pops to full size at the start of its life. It rises at first, then
 * slows under drag and ground friction.
 */
package net;

public class ParticleCloud extends ParticleBase {
	
	float baseScale;

	protected ParticleCloud(final World world, final double x, final double y, final double z, final double mx, final double my, final double mz) {
		// The default scale is 2.0, so the final scale is 0.75 × 2.0 = 1.5 times the base particle
		// scale.
		this(world, x, y, z, mx, my, mz, 2.0f);
	}
	
	protected ParticleCloud(final World world, final double x, final double y, final double z, final double mx, final double my, final double mz, float scale) {
		// Zero motion is passed to the base, so mx, my and mz are unused; the damping below acts
		// on whatever motion the base constructor sets.
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		final float f = 0.75f;

		this.motionX *= 0.01F;
		this.motionY *= 0.01F;
		this.motionZ *= 0.01F;
		this.motionY += 0.1D;

		this.particleScale *= f;
		this.particleScale *= scale;
		this.baseScale = this.particleScale;
		this.maxAge = 16;
		this.noClip = true;
		this.setParticleTexture(80);
	}

	@Override
	public void renderParticle(final VertexBuffer2 vb, final Entity2 entity, final float partialTicks, final float rotationX, final float rotationZ, final float rotationYZ, final float rotationXY, final float rotationXZ) {
		// The size ramps up over the first 1/32 of the lifetime. With maxAge 16, age 0 and
		// partialTicks 0.25, the factor is 0.25 / 16 × 32 = 0.5; from half a tick on it stays
		// clamped at 1.
		final float f6 = MathHelper.clamp((this.age + partialTicks) / this.maxAge * 32.0F, 0.0F, 1.0F);
		this.particleScale = this.baseScale * f6;
		super.renderParticle(vb, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		final boolean enabled = ParticleManager.isDisabled();
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		final int previousAge = this.age++;

		// While particles are disabled, the puff only damps its horizontal motion, except on its
		// first tick, and returns without moving or dying.
		if (enabled) {
			if (previousAge != 0) {
				this.motionX *= 0.7F;
				this.motionZ *= 0.7F;
			}
			return;
		}

		// The death is marked, but movement still runs this tick.
		if (previousAge >= this.maxAge) {
			this.setDead();
		}

		this.moveEntity(this.motionX, this.motionY, this.motionZ);

		// An unchanged height means vertical movement was blocked, so horizontal speed gets a 1.1
		// push to spread along the obstruction.
		if (this.posY == this.prevPosY) {
			this.motionX *= 1.1D;
			this.motionZ *= 1.1D;
		}

		this.motionX *= 0.86F;
		this.motionY *= 0.86F;
		this.motionZ *= 0.86F;

		if (this.onGround) {
			this.motionX *= 0.7F;
			this.motionZ *= 0.7F;
		}
	}
}
