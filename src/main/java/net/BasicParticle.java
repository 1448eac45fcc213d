package net;

/** A mote that drifts slowly in the air and fades after a while: dark specks (town aura, depth suspension) or, with another sprite and colour, the happy villager sparkles. */
public class BasicParticle extends ParticleBase {
	public BasicParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, xSpeed, ySpeed, zSpeed);
		float shade = this.random.nextFloat() * 0.1F + 0.2F;
		this.red = shade;
		this.green = shade;
		this.blue = shade;
		this.setParticleTexture(0);
		this.setSize(0.02F, 0.02F);
		this.particleScale *= this.random.nextFloat() * 0.6F + 0.5F;
		this.motionX *= 0.019999999552965164D;
		this.motionY *= 0.019999999552965164D;
		this.motionZ *= 0.019999999552965164D;
		this.maxAge = (int) (20.0D / (Math.random() * 0.8D + 0.2D));
		this.noClip = true;
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.99D;
		this.motionY *= 0.99D;
		this.motionZ *= 0.99D;
		if(this.maxAge-- <= 0) {
			this.setDead();
		}
	}
}
