/*
 * Builds a SmokeParticle4 at the given position and ignores the type, speeds and parameters.
 */
package net;

public class ArrowFactory implements StructureFactory {
	@Override
	public ParticleBase create(int type, World world, double x, double y, double z, double xSpeed, double ySpeed,
			double zSpeed, int... parameters) {
		return new SmokeParticle4(world, x, y, z);
	}
}
