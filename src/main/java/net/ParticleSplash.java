/*
 * A small bluish, motionless particle placed an eighth of a block below its spawn point. It dies
 * once the block at its position stops having CONDITIONAL_PLAIN material, when its countdown runs
 * out, or when particles are disabled.
 */
package net;

public class ParticleSplash extends ParticleBase {
	protected ParticleSplash(World world, double x, double y, double z, double mx, double my, double mz) {
		super(world, x, y - 0.125D, z, mx, my, mz);

		this.red = this.green = 0.4F;
		this.blue = 0.7F;
		this.setParticleTexture(0);

		this.setSize(0.01f, 0.01f);
		this.particleScale *= (this.random.nextFloat() * 0.6F + 0.2F);
		// Multiplying by zero discards the supplied motion, so moveEntity never actually moves the
		// splash.
		this.motionX = mx * 0D;
		this.motionY = my * 0D;
		this.motionZ = mz * 0D;
		// Math.random() × 0.8 + 0.2 lies in [0.2, 1.0), so the lifetime runs from 16 ticks up to
		// 80.
		this.maxAge = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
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
		this.moveEntity(this.motionX, this.motionY, this.motionZ);

		if (!enabled && this.world.getBlockState(new BlockPos(this)).getBlockType().getMaterial() != BlockBehavior.CONDITIONAL_PLAIN) {
			this.setDead();
		}

		// maxAge serves as a countdown here and is decremented on every update until it passes
		// zero.
		if (enabled || this.maxAge-- <= 0) {
			this.setDead();
		}
	}
}
