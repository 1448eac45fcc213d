package net;

/** Makes the suspended particles that float in water. */
public class SuspendedFactory implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
		return new ParticleSplash(world, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}
