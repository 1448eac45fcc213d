/*
 * Builds a particle in a world from position, velocity and integer parameters.
 */
package net;

public interface StructureFactory
{
	ParticleBase create(int i, World worldObj, double posX, double posY, double posZ, double velX, double velY, double velZ, int... parameters);
}
