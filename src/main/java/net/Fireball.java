package net;

/**
 * The enchantment table's glyph: starts at the given point plus the given offset and flies to the point (the table)
 * along a curve, one of the 26 letter sprites, growing brighter as it arrives. (Elsewhere "Fireball" named the
 * fireball entity base, which stands as Player3; here the particle factory of ENCHANTMENT_TABLE names this particle.)
 */
public class Fireball extends ParticleBase {
	private final float baseScale;
	private final double targetX;
	private final double targetY;
	private final double targetZ;

	public Fireball(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, xSpeed, ySpeed, zSpeed);
		this.motionX = xSpeed;
		this.motionY = ySpeed;
		this.motionZ = zSpeed;
		this.targetX = x;
		this.targetY = y;
		this.targetZ = z;
		this.posX = this.prevPosX = x + xSpeed;
		this.posY = this.prevPosY = y + ySpeed;
		this.posZ = this.prevPosZ = z + zSpeed;
		float shade = this.random.nextFloat() * 0.6F + 0.4F;
		this.particleScale = this.random.nextFloat() * 0.5F + 0.2F;
		this.baseScale = this.particleScale;
		this.red = this.green = this.blue = 1.0F * shade;
		this.green *= 0.9F;
		this.red *= 0.9F;
		this.maxAge = (int) (Math.random() * 10.0D) + 30;
		this.noClip = true;
		this.setParticleTexture((int) (Math.random() * 26.0D + 1.0D + 224.0D));
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		int light = super.getBrightnessForRender(partialTicks);
		float progress = (float) this.age / (float) this.maxAge;
		progress = progress * progress * progress * progress;
		int blockLight = light & 255;
		int skyLight = light >> 16 & 255;
		skyLight += (int) (progress * 15.0F * 16.0F);
		if(skyLight > 240) {
			skyLight = 240;
		}
		return blockLight | skyLight << 16;
	}

	@Override
	public float getBrightness(float partialTicks) {
		float progress = (float) this.age / (float) this.maxAge;
		progress = progress * progress * progress * progress;
		return super.getBrightness(partialTicks) * (1.0F - progress) + progress;
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		float progress = 1.0F - (float) this.age / (float) this.maxAge;
		float lift = 1.0F - progress;
		lift = lift * lift * lift * lift;
		this.posX = this.targetX + this.motionX * (double) progress;
		this.posY = this.targetY + this.motionY * (double) progress - (double) (lift * 1.2F);
		this.posZ = this.targetZ + this.motionZ * (double) progress;
		this.particleScale = this.baseScale;
		if(this.age++ >= this.maxAge) {
			this.setDead();
		}
	}
}
