/*
 * Ignores id and params, building a CloudParticle from world, position and speed with null last.
 */
package net;

public class ProjectileFactory implements StructureFactory {
    @Override
    public ParticleBase create(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        return new CloudParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, null);
    }
}
