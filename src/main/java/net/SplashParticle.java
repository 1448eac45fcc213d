package net;

/** A drop that hangs under a block with water or lava above, falls, and splashes (water) or spreads (lava) on the ground. */
public class SplashParticle extends ParticleBase {
	private final BlockBehavior material;
	private int bobTimer;

	public SplashParticle(World world, double x, double y, double z, BlockBehavior material) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.motionX = this.motionY = this.motionZ = 0.0D;
		if(material == BlockBehavior.CONDITIONAL_PLAIN) {
			this.red = 0.0F;
			this.green = 0.0F;
			this.blue = 1.0F;
		} else {
			this.red = 1.0F;
			this.green = 0.0F;
			this.blue = 0.0F;
		}
		this.setParticleTexture(113);
		this.setSize(0.01F, 0.01F);
		this.gravityFactor = 0.06F;
		this.material = material;
		this.bobTimer = 40;
		this.maxAge = (int) (64.0D / (Math.random() * 0.8D + 0.2D));
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		return this.material == BlockBehavior.CONDITIONAL_PLAIN ? super.getBrightnessForRender(partialTicks) : 257;
	}

	@Override
	public float getBrightness(float partialTicks) {
		return this.material == BlockBehavior.CONDITIONAL_PLAIN ? super.getBrightness(partialTicks) : 1.0F;
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if(this.material == BlockBehavior.CONDITIONAL_PLAIN) {
			this.red = 0.2F;
			this.green = 0.3F;
			this.blue = 1.0F;
		} else {
			this.red = 1.0F;
			this.green = 16.0F / (float) (40 - this.bobTimer + 16);
			this.blue = 4.0F / (float) (40 - this.bobTimer + 8);
		}
		this.motionY -= (double) this.gravityFactor;
		if(this.bobTimer-- > 0) {
			this.motionX *= 0.02D;
			this.motionY *= 0.02D;
			this.motionZ *= 0.02D;
			this.setParticleTexture(113);
		} else {
			this.setParticleTexture(112);
		}
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9800000190734863D;
		this.motionY *= 0.9800000190734863D;
		this.motionZ *= 0.9800000190734863D;
		if(this.maxAge-- <= 0) {
			this.setDead();
		}
		if(this.onGround) {
			if(this.material == BlockBehavior.CONDITIONAL_PLAIN) {
				this.setDead();
				this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
			} else {
				this.setParticleTexture(114);
			}
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
		if(FallingParticle2.isInsideFluidOrSolid(this.world, this.posX, this.posY, this.posZ)) {
			this.setDead();
		}
	}
}
