/*
 * Returns a new ParticleCloud at the given position and velocity; the key and extra arguments are
 * ignored.
 */
package net;

public class HitboxFactory implements StructureFactory {
    @Override // net.StructureFactory
    public ParticleBase create(int key, World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, int... args) {
        return new ParticleCloud(world, x, y, z, velocityX, velocityY, velocityZ);
    }
}
