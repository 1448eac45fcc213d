/*
 * A particle that starts at its spawn point offset by its motion and curves back toward that
 * point, ending one block above it. It grows from nothing to its base size as it goes, and its
 * light rises toward full over its life. onUpdate computes the position directly from age, so no
 * physics integration is involved, and age drives the scale, brightness and death in every method.
 */
package net;

public class ParticleTween extends ParticleBase {
	private float baseScale;
	private double startX;
	private double startY;
	private double startZ;

	protected ParticleTween(final World world, final double x, final double y, final double z, final double mx, final double my, final double mz) {
		super(world, x, y, z, mx, my, mz);

		this.motionX = mx;
		this.motionY = my;
		this.motionZ = mz;
		this.posX = startX = x;
		this.posY = startY = y;
		this.posZ = startZ = z;

		// shade lies in [0.4, 1.0). The final tint is red 0.9 × shade, green 0.3 × shade and blue
		// shade.
		final float shade = this.random.nextFloat() * 0.6F + 0.4F;
		this.particleScale = this.baseScale = this.random.nextFloat() * 0.2F + 0.5F;
		this.blue = this.green = this.red = 1.0F * shade;
		this.green *= 0.3F;
		this.red *= 0.9F;

		// The lifetime is 40 to 49 ticks; the texture index is 0 to 7.
		this.maxAge = (int) (Math.random() * 10.0D) + 40;
		this.noClip = false;
		this.setParticleTexture((int) (8.0D * Math.random()));
	}

	@Override
	public void renderParticle(final VertexBuffer2 vb, final Entity2 entity, final float partialTicks, final float rotationX, final float rotationZ, final float rotationYZ, final float rotationXY, final float rotationXZ) {
		// Scale = base × (1 − (1 − t)²), where t is the elapsed fraction. It is 0 at birth, 0.75 ×
		// base at mid-life and full size at the end.
		final float progress = 1.0F - (this.age + partialTicks) / this.maxAge;
		this.particleScale = this.baseScale * (1.0F - progress * progress);
		super.renderParticle(vb, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		final int brightness = super.getBrightnessForRender(partialTicks);
		final float progress = (float) this.age / this.maxAge;
		final boolean enabled = ParticleManager.isEnabled();
		// factor = progress⁴. At mid-life, 0.0625 × 240 adds 15 to the sky-light coordinate.
		float factor = progress * progress;
		boolean flag = enabled;
		factor *= factor;
		int blockLight = brightness & 255;
		int skyLight = brightness >> 16 & 255;
		skyLight += (int) (factor * 15.0F * 16.0F);
		if (flag) {
			// Capped at 240, the highest lightmap coordinate this code uses.
			if (skyLight > 240) {
				skyLight = 240;
			}
			return blockLight | skyLight << 16;
		}
		return skyLight | 240;
	}

	@Override
	public float getBrightness(float partialTicks) {
		float brightness = super.getBrightness(partialTicks);
		final float progress = (float) this.age / this.maxAge;
		final float factor = progress * progress * progress * progress;
		// Blends the world brightness toward 1 by progress⁴, reaching full brightness at the end
		// of the lifetime.
		return brightness * (1.0F - factor) + factor;
	}
	
	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		final boolean enabled = ParticleManager.isEnabled();
		this.prevPosZ = this.posZ;
		final float progress = (float) this.age / this.maxAge;
		// offset = 1 + p − 2p². It is 1 at p = 0, peaks at 1.125 at p = 0.25 and falls to 0 at p =
		// 1, so the particle overshoots slightly before converging.
		final float offset = 1.0F - (-progress + progress * progress * 2.0F);
		this.posX = this.startX + this.motionX * offset;
		// The (1 − offset) term lifts the particle by up to one block as offset falls to 0.
		this.posY = this.startY + this.motionY * offset + (1.0F - offset);
		this.posZ = this.startZ + this.motionZ * offset;

		// Short-circuit: age only advances while particles are enabled, and the particle dies as
		// soon as they are not.
		if (!enabled || this.age++ >= this.maxAge) {
			this.setDead();
		}
	}
}
