package net;

/** Makes the lava drops that fall from under a block with lava above. */
public class DripLavaFactory implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
		return new SplashParticle(world, x, y, z, BlockBehavior.CONDITIONAL_SLAB);
	}
}
