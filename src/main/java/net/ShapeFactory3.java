/*
 * Builds a particle at the given position and speed from the block state whose id is
 * parameters[0], tinted at its position.
 */
package net;

public class ShapeFactory3 implements StructureFactory
{
    @Override
    public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters)
    {
        return new ParticleSuper(world, x, y, z, xSpeed, ySpeed, zSpeed, Block.getStateById(parameters[0])).tintAtCurrentPos();
    }
}
