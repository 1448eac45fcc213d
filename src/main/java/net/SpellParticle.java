/*
 * Drives a brief coloured spell particle whose hue comes from velocityX rather than its motion; it
 * starts with a fixed upward push, lives six ticks with heavy drag, and renderParticle grows its
 * drawn size from zero at the start.
 */
package net;

public class SpellParticle extends ParticleBase {
	float initialAlpha;

	protected SpellParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		this(world, x, y, z, velocityX, velocityY, velocityZ, 2.0F);
	}

	protected SpellParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float scale) {
		// Passes zero velocity up, so velocityY and velocityZ are unused and velocityX only
		// chooses the colour.
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		motionX *= 0.009999999776482582;
		motionY *= 0.009999999776482582;
		motionZ *= 0.009999999776482582;
		motionY += 0.2D;
		// Three sine waves a third of a cycle apart form the hue, each in [-0.3, 1.0]; for
		// example, velocityX 0 gives red 0.35, green about 0.91 and blue about -0.21.
		red = MathHelper.sin(((float) velocityX + 0.0F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
		green = MathHelper.sin(((float) velocityX + 0.33333334F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
		blue = MathHelper.sin(((float) velocityX + 0.6666667F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
		this.particleScale *= 0.75F;
		this.particleScale *= scale;
		// Keeps the full target size so renderParticle can scale from zero up to it.
		initialAlpha = particleScale;
		maxAge = 6;
		noClip = false;
		setParticleTexture(64);
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// With maxAge 6, full size is reached at 6 / 32 of a tick.
		float progress = MathHelper.clamp((this.age + partialTicks) / this.maxAge * 32.0F, 0.0F, 1.0F);
		this.particleScale = initialAlpha * progress;
		super.renderParticle(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		boolean disabled = ParticleManager.isDisabled();
		this.prevPosZ = this.posZ;

		try {
			int previousAge = this.age++;
			boolean skipGroundDamping;
			if (disabled) {
				skipGroundDamping = previousAge == 0;
			} else {
				if (previousAge >= this.maxAge) {
					this.setDead();
				}

				this.moveEntity(this.motionX, this.motionY, this.motionZ);
				// An unchanged height after moving means vertical travel stopped, so horizontal
				// speed is raised by a tenth.
				if (this.posY == this.prevPosY) {
					this.motionX *= 1.1D;
					this.motionZ *= 1.1D;
				}

				// Drag of 0.66 per tick leaves about a third of the speed after two ticks.
				this.motionX *= 0.6600000262260437D;
				this.motionY *= 0.6600000262260437D;
				this.motionZ *= 0.6600000262260437D;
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
