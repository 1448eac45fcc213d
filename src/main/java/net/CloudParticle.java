package net;

/** A puff of smoke that rises, grows as it ages and darkens through its sprites. */
public class CloudParticle extends ParticleBase {
	private final float baseScale;

	/** The scale multiplies the puff's size and life; none gives the plain puff. */
	public CloudParticle(World world, double x, double y, double z, double mx, double my, double mz, Float scale) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		float size = scale == null ? 1.0F : scale;
		this.motionX *= 0.10000000149011612D;
		this.motionY *= 0.10000000149011612D;
		this.motionZ *= 0.10000000149011612D;
		this.motionX += mx;
		this.motionY += my;
		this.motionZ += mz;
		this.red = this.green = this.blue = (float) (Math.random() * 0.30000001192092896D);
		this.particleScale *= 0.75F;
		this.particleScale *= size;
		this.baseScale = this.particleScale;
		this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
		this.maxAge = (int) ((float) this.maxAge * size);
		this.noClip = false;
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		float growth = ((float) this.age + partialTicks) / (float) this.maxAge * 32.0F;
		growth = MathHelper.clamp(growth, 0.0F, 1.0F);
		this.particleScale = this.baseScale * growth;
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
		this.setParticleTexture(7 - this.age * 8 / this.maxAge);
		this.motionY += 0.004D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		if(this.posY == this.prevPosY) {
			this.motionX *= 1.1D;
			this.motionZ *= 1.1D;
		}
		this.motionX *= 0.9599999785423279D;
		this.motionY *= 0.9599999785423279D;
		this.motionZ *= 0.9599999785423279D;
		if(this.onGround) {
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
	}
}
