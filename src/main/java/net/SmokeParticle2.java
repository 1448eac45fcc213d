/*
 * Drives a short-lived grey smoke particle: the constructor mixes a damped random drift with the
 * caller's velocity and picks a random lifetime, onUpdate applies gravity, drag and ground
 * friction each tick while stepping the texture frame down, and renderParticle grows the drawn
 * size from zero over the start of that life.
 */
package net;

public class SmokeParticle2 extends ParticleBase {
	float initialAlpha;

	protected SmokeParticle2(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		this(world, x, y, z, velocityX, velocityY, velocityZ, 1.0F);
	}

	protected SmokeParticle2(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float scale) {
		super(world, x, y, z, velocityX, velocityY, velocityZ);
		this.motionX *= 0.10000000149011612;
		this.motionY *= 0.10000000149011612;
		this.motionZ *= 0.10000000149011612;
		this.motionX += velocityX;
		this.motionY += velocityY;
		this.motionZ += velocityZ;
		float shade = 1.0F - (float) (Math.random() * 0.30000001192092896);
		this.blue = shade;
		this.green = shade;
		this.red = shade;
		this.particleScale *= 0.75F;
		this.particleScale *= scale;
		// Keeps the full target size so renderParticle can scale from zero up to it.
		this.initialAlpha = this.particleScale;
		// The divisor lies in [0.2, 1.0), so the lifetime is 8 to 40 ticks before scaling; for
		// example, a random 0.5 gives 8 / 0.6 = 13.
		this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
		this.maxAge = (int) (this.maxAge * scale);
		this.noClip = false;
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// Reaches full size after 1/32 of maxAge; for example, with maxAge 32 and age 0, progress
		// hits 1 when partialTicks is 1.
		float progress = MathHelper.clamp((this.age + partialTicks) / this.maxAge * 32.0F, 0.0F, 1.0F);
		this.particleScale = this.initialAlpha * progress;
		super.renderParticle(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	@Override
	public void onUpdate() {
		boolean disabled = ParticleManager.isDisabled();
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;

		try {
			int previousAge = this.age++;
			boolean skipGroundDamping;
			// When disabled the particle does not move, and ground damping is skipped only on its
			// first tick.
			if (disabled) {
				skipGroundDamping = previousAge == 0;
			} else {
				if (previousAge >= this.maxAge) {
					this.setDead();
				}

				// Counts the frame down from 7 toward 0 over the lifetime; for example, maxAge 16
				// and age 8 give 7 - 4 = 3.
				this.setParticleTexture(7 - this.age * 8 / this.maxAge);
				this.motionY -= 0.03D;
				this.moveEntity(this.motionX, this.motionY, this.motionZ);
				this.motionX *= 0.9900000095367432D;
				this.motionY *= 0.9900000095367432D;
				this.motionZ *= 0.9900000095367432D;
				skipGroundDamping = !this.onGround;
			}

			if (skipGroundDamping) {
				return;
			}

			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}
	}

	private static WrappedException rethrow(WrappedException ex) {
		return ex;
	}
}
