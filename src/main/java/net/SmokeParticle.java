package net;

/** A white cloud puff (a mob's death poof, the cloud particle): big, pale, rising slowly and going dark through the smoke sprites. */
public class SmokeParticle extends ParticleBase {
	private final float baseScale;

	public SmokeParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.motionX *= 0.10000000149011612D;
		this.motionY *= 0.10000000149011612D;
		this.motionZ *= 0.10000000149011612D;
		this.motionX += xSpeed;
		this.motionY += ySpeed;
		this.motionZ += zSpeed;
		this.red = this.green = this.blue = 1.0F - (float) (Math.random() * 0.30000001192092896D);
		this.particleScale *= 0.75F * 2.5F;
		this.baseScale = this.particleScale;
		this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.3D) * 2.5D);
		this.noClip = false;
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		float growth = MathHelper.clamp(((float) this.age + partialTicks) / (float) this.maxAge * 32.0F, 0.0F, 1.0F);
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
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9599999785423279D;
		this.motionY *= 0.9599999785423279D;
		this.motionZ *= 0.9599999785423279D;
		Player player = this.world.getClosestPlayerToEntity(this, 2.0D);
		if(player != null && this.posY > player.getEntityBoundingBox().minY) {
			this.posY += (player.getEntityBoundingBox().minY - this.posY) * 0.2D;
			this.motionY += (player.motionY - this.motionY) * 0.2D;
			this.setPosition(this.posX, this.posY, this.posZ);
		}
		if(this.onGround) {
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
	}
}
