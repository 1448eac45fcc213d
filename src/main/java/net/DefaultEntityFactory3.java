package net;

/** Makes the wake a fish leaves before biting the hook. */
public class DefaultEntityFactory3 implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
		return new SmokeParticle5(world, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}
