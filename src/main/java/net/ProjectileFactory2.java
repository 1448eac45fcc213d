/*
 * Builds a MovingProjectile at the given position and velocity, ignoring the id and extra
 * arguments.
 */
package net;

public class ProjectileFactory2 implements StructureFactory
{
	@Override
	public ParticleBase create(int id, World world, double x, double y, double z, double visualVelocityX, double visualVelocityY, double visualVelocityZ, int... arguments)
	{
		return new MovingProjectile(world, x, y, z, visualVelocityX, visualVelocityY, visualVelocityZ);
	}
}
