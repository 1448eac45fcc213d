package net;

/** The huge explosion: an unseen emitter that puts out six large explosion puffs around itself on each of eight ticks. */
public class ExplosionParticle extends ParticleBase {
	private int timer;
	private final int lifetime;

	public ExplosionParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.lifetime = 8;
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
	}

	@Override
	public void onUpdate() {
		for(int i = 0; i < 6; ++i) {
			double x = this.posX + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
			double y = this.posY + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
			double z = this.posZ + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
			this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, x, y, z, (double) ((float) this.timer / (float) this.lifetime), 0.0D, 0.0D);
		}
		++this.timer;
		if(this.timer == this.lifetime) {
			this.setDead();
		}
	}

	@Override
	public int getFXLayer() {
		return 1;
	}
}
