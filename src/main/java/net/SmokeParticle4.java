package net;

/** A lava spark: thrown up out of the lava, shrinking as it falls, glowing at full light and trailing smoke. */
public class SmokeParticle4 extends ParticleBase {
	private final float baseScale;

	public SmokeParticle4(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.motionX *= 0.800000011920929D;
		this.motionY *= 0.800000011920929D;
		this.motionZ *= 0.800000011920929D;
		this.motionY = (double) (this.random.nextFloat() * 0.4F + 0.05F);
		this.red = this.green = this.blue = 1.0F;
		this.particleScale *= this.random.nextFloat() * 2.0F + 0.2F;
		this.baseScale = this.particleScale;
		this.maxAge = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
		this.noClip = false;
		this.setParticleTexture(49);
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		int light = super.getBrightnessForRender(partialTicks);
		return 240 | (light >> 16 & 255) << 16;
	}

	@Override
	public float getBrightness(float partialTicks) {
		return 1.0F;
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		float progress = ((float) this.age + partialTicks) / (float) this.maxAge;
		this.particleScale = this.baseScale * (1.0F - progress * progress);
		super.renderParticle(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if(this.age++ >= this.maxAge) {
			this.setDead();
		}
		float progress = (float) this.age / (float) this.maxAge;
		if(this.random.nextFloat() > progress) {
			this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ);
		}
		this.motionY -= 0.03D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9990000128746033D;
		this.motionY *= 0.9990000128746033D;
		this.motionZ *= 0.9990000128746033D;
		if(this.onGround) {
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
	}
}
