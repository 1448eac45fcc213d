/*
 * Builds a ParticleTween from the world, position and three doubles, ignoring the type ID and any
 * extra int arguments.
 */
package net;

public class EntityFactory7 implements StructureFactory {
    @Override
    public ParticleBase create(int typeID, World world, double posX, double posY, double posZ, double a, double b, double c, int... args) {
        return new ParticleTween(world, posX, posY, posZ, a, b, c);
    }
}
