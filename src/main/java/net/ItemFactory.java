/*
 * Ignores the id, the velocities and the extra ints, and always creates a snowball
 * TexturedParticle at the given position.
 */
package net;

public class ItemFactory implements StructureFactory
{
    @Override
    public ParticleBase create(int id, World in, double x, double y, double z, double xm, double ym, double zm, int... p)
    {
        return new TexturedParticle(in, x, y, z, Items.SNOWBALL);
    }
}
