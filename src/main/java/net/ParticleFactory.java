/*
 * Creates a textured particle at the given position using the slime ball item, ignoring id, speeds
 * and extra parameters.
 */
package net;

public class ParticleFactory implements StructureFactory
{
    @Override
    public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params)
    {
        return new TexturedParticle(world, x, y, z, Items.SLIME_BALL);
    }
}
