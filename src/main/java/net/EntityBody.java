package net;

/**
 * The spell particle: it rises slowly, drifts, and runs backwards through the eight frames of its texture row as it
 * ages; its row starts at the texture index that its factory sets.
 */
public class EntityBody extends ParticleBase {
	private int textureIndex = 128;

	public EntityBody(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, 0.5D - Math.random(), ySpeed, 0.5D - Math.random());
		this.motionY *= 0.2D;
		if(xSpeed == 0.0D && zSpeed == 0.0D) {
			this.motionX *= 0.1D;
			this.motionZ *= 0.1D;
		}
		this.particleScale *= 0.75F;
		this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
		this.setParticleTexture(this.textureIndex + 7);
	}

	/** Sets the first texture index of the row whose frames the particle runs through. */
	public void setTextureIndex(int index) {
		this.textureIndex = index;
		this.setParticleTexture(index + 7);
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if(this.age++ >= this.maxAge) {
			this.setDead();
		}
		this.setParticleTexture(this.textureIndex + (7 - this.age * 8 / Math.max(this.maxAge, 1)));
		this.motionY += 0.004D;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		if(this.posY == this.prevPosY) {
			this.motionX *= 1.1D;
			this.motionZ *= 1.1D;
		}
		this.motionX *= 0.96D;
		this.motionY *= 0.96D;
		this.motionZ *= 0.96D;
		if(this.onGround) {
			this.motionX *= 0.7D;
			this.motionZ *= 0.7D;
		}
	}
}
