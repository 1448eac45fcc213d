package net;

/** A spark of a firework burst: falls slowly, fades to its fade colour, may leave a trail of sparks and twinkle. */
public class FireworkSparkParticle extends ParticleBase {
	private final ParticleManager effectRenderer;
	private boolean trail;
	private boolean twinkle;
	private float fadeRed;
	private float fadeGreen;
	private float fadeBlue;
	private boolean hasFadeColour;

	public FireworkSparkParticle(World world, double x, double y, double z, double mx, double my, double mz, ParticleManager effectRenderer) {
		super(world, x, y, z);
		this.motionX = mx;
		this.motionY = my;
		this.motionZ = mz;
		this.effectRenderer = effectRenderer;
		this.particleScale *= 0.75F;
		this.maxAge = 48 + this.random.nextInt(12);
		this.noClip = false;
	}

	/** Whether the spark leaves a trail of sparks behind. */
	public void setSmoke(boolean trail) {
		this.trail = trail;
	}

	/** Whether the spark twinkles in the second part of its life. */
	public void setSpark(boolean twinkle) {
		this.twinkle = twinkle;
	}

	/** The spark's colour, as 0xRRGGBB. */
	public void setTextureIndex(int colour) {
		float r = (float) ((colour & 16711680) >> 16) / 255.0F;
		float g = (float) ((colour & 65280) >> 8) / 255.0F;
		float b = (float) (colour & 255) / 255.0F;
		this.setColor(r, g, b);
	}

	/** The colour the spark fades to, as 0xRRGGBB. */
	public void setColor(int fadeColour) {
		this.fadeRed = (float) ((fadeColour & 16711680) >> 16) / 255.0F;
		this.fadeGreen = (float) ((fadeColour & 65280) >> 8) / 255.0F;
		this.fadeBlue = (float) (fadeColour & 255) / 255.0F;
		this.hasFadeColour = true;
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		if(!this.twinkle || this.age < this.maxAge / 3 || (this.age + this.maxAge) / 3 % 2 == 0) {
			super.renderParticle(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
		}
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if(this.age++ >= this.maxAge) {
			this.setDead();
		}
		if(this.age > this.maxAge / 2) {
			this.setAlpha(1.0F - ((float) this.age - (float) (this.maxAge / 2)) / (float) this.maxAge);
			if(this.hasFadeColour) {
				this.red += (this.fadeRed - this.red) * 0.2F;
				this.green += (this.fadeGreen - this.green) * 0.2F;
				this.blue += (this.fadeBlue - this.blue) * 0.2F;
			}
		}
		this.setParticleTexture(160 + (7 - this.age * 8 / this.maxAge));
		this.motionY -= 0.004D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9100000262260437D;
		this.motionY *= 0.9100000262260437D;
		this.motionZ *= 0.9100000262260437D;
		if(this.onGround) {
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
		if(this.trail && this.age < this.maxAge / 2 && (this.age + this.maxAge) % 2 == 0) {
			FireworkSparkParticle spark = new FireworkSparkParticle(this.world, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, this.effectRenderer);
			spark.setAlpha(0.99F);
			spark.setColor(this.red, this.green, this.blue);
			spark.age = spark.maxAge / 2;
			if(this.hasFadeColour) {
				spark.hasFadeColour = true;
				spark.fadeRed = this.fadeRed;
				spark.fadeGreen = this.fadeGreen;
				spark.fadeBlue = this.fadeBlue;
			}
			spark.twinkle = this.twinkle;
			this.effectRenderer.addParticle(spark);
		}
	}
}
