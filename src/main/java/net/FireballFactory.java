/*
 * Builds a Fireball at the given position with the given speeds and ignores the type and
 * parameters.
 */
package net;

public class FireballFactory implements StructureFactory {
	@Override
	public ParticleBase create(int type, World world, double x, double y, double z, double xSpeed, double ySpeed,
			double zSpeed, int... parameters) {
		return new Fireball(world, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}
