/*
 * Creates a bubble particle at the given position with the three given motion values, ignoring the
 * id and any extra int arguments.
 */
package net;

public class IhFactory implements StructureFactory
{
    @Override
    public ParticleBase create(final int n, final World world, final double x, final double y, final double z, final double d, final double d2, final double d3, final int... array) {
        return new EntityBubbleFX(world, x, y, z, d, d2, d3);
    }
}
