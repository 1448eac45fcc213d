package net;

/** Makes the small motes that drift in the air (town aura, depth suspension). */
public class DefaultEntityFactory implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
		return new BasicParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}
