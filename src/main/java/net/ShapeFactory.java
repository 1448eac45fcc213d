/*
 * Ignores the particle id and extra params and builds a FallingParticle from the world, position
 * and speed.
 */
package net;

public class ShapeFactory implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int ... params) {
		return new FallingParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}
